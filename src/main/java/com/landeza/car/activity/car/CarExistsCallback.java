/*
 * Decides from the server's answer whether CarBandActivity finishes with its result or reports
 * failure. "exists" equal to "true", "isAppeal" equal to "true", or a body of exactly "{}" lead to
 * finishWithResult; other "isAppeal" values, other bodies without either key, parse errors and
 * error statuses call sendFailureAndFinish.
 */
package com.landeza.car.activity.car;

import org.json.JSONException;
import org.json.JSONObject;

import com.landeza.car.callback.TextSelectCallback;

/**
 * <查询车辆是否存在的回调> TextSelectCallback
 */
class CarExistsCallback implements TextSelectCallback {
	
	final CarBandActivity act;
	
	CarExistsCallback(CarBandActivity act) {
		this.act = act;
	}

	@Override
	public void onTextSelected(String response) {
		try {
			JSONObject object = new JSONObject(response);
			
			if (object.has("exists") || object.has("isAppeal")) {
				if (object.has("exists")) {
					// When "exists" is present but not "true", neither method is called and the
					// activity stays open.
					if ("true".equals(object.getString("exists"))) {
						act.finishWithResult();
					}
				} else if (object.has("isAppeal")) {
					if ("true".equals(object.getString("isAppeal"))) {
						act.finishWithResult();
					} else {
						act.sendFailureAndFinish();
					}
				} else {
					act.sendFailureAndFinish();
				}
			} else {
				// With neither key present, only the exact text "{}" counts as success, so "{ }"
				// with a space goes to failure.
				if ("{}".equals(response)) {
					act.finishWithResult();
				} else {
					act.sendFailureAndFinish();
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			act.sendFailureAndFinish();
		}
	}

	@Override
	public void onIndexedTextSelected(int statusCode, String text) {
		act.sendFailureAndFinish();
	}
	
};
