/*
 * Reads a plateNo string from a response and forwards it to ViolationManualFragment's handler as
 * message 8, where its first characters fill the plate fields. A response without plateNo, an
 * error callback or malformed JSON sends no message.
 */
package com.landeza.car.activity.car;

import android.os.Message;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PlateNoCallback implements TextSelectCallback {
	
	final ViolationManualFragment fragment;
	
	PlateNoCallback(ViolationManualFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexedTextSelected(int errorCode, String errorMsg) {
	}

	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has("plateNo")) {
				Message msg = Message.obtain();
				msg.what = 8;
				msg.obj = jsonObject.getString("plateNo");
				fragment.handler.sendMessage(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
