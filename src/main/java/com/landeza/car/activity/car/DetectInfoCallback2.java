/*
 * Network callback for the detect-info request. On a reply whose code is s_ok, it parses the
 * result field with Gson into MileageLineActivity.detectInfo and sends message 0 to the activity's
 * handler. A failed request sends message 1.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.entitys.DetectInfo;

import org.json.JSONException;
import org.json.JSONObject;

class DetectInfoCallback2 implements com.landeza.car.callback.TextSelectCallback {
	final MileageLineActivity activity;

	DetectInfoCallback2(MileageLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {
		JSONObject js;
		try {
			js = new JSONObject(result);
			String resultCode = js.getString("code");
			// Any other code, or a JSONException, leaves detectInfo unchanged and sends no handler
			// message.
			if ("s_ok".equals(resultCode)) {
				String resultObj;
				resultObj = js.getString("result");
				Gson gson = new Gson();
				activity.detectInfo = gson.fromJson(resultObj, DetectInfo.class);

				activity.handler.sendEmptyMessage(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String msg) {
		activity.handler.sendEmptyMessage(1);
	}
}
