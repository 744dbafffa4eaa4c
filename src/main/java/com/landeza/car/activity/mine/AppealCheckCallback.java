/*
 * Interprets the response to a car category update and reports success or failure to
 * MyCarDetailActivity. CarInfoReceiver creates it for the updateCategory request. The result is
 * read from an "exists" or "isAppeal" flag, or from an empty object body.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AppealCheckCallback implements TextSelectCallback {
	final CarInfoReceiver receiver;

	AppealCheckCallback(CarInfoReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onTextSelected(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			// With neither key present, only the exact text "{}" counts as success; "{ }" or any
			// other object shows the failure message.
			if ((jsonObject.has("exists")) || (jsonObject.has("isAppeal"))) {
				// The "exists" key takes precedence. When it is present, only the string "true"
				// saves, and any other value shows a failure message.
				if (jsonObject.has("exists")) {
					if ("true".equals(jsonObject.getString("exists"))) {
						this.receiver.activity.onSaveSuccess();
					} else {
						this.receiver.activity.showSaveFailed();
					}
					return;
				}
				if (jsonObject.has("isAppeal")) {
					// Only the string "true" counts; a boolean or any other value goes to the
					// failure message.
					if ("true".equals(jsonObject.getString("isAppeal"))) {
						this.receiver.activity.onSaveSuccess();
						return;
					}
					this.receiver.activity.showSaveFailed();
				} else {
					this.receiver.activity.showSaveFailed();
				}
			} else if ("{}".equals(response))
				this.receiver.activity.onSaveSuccess();
			else
				this.receiver.activity.showSaveFailed();
		} catch (JSONException e) {
			// A body that is not valid JSON lands here and is treated as a failed save.
			e.printStackTrace();
			this.receiver.activity.showSaveFailed();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String message) {
		this.receiver.activity.showSaveFailed();
	}
}
