/*
 * Reads plateNo from the reply and posts it as message 2 to the activity's saveHandler, leaving
 * the UI change to the handler. Replies without plateNo, bad JSON and transport failures do
 * nothing.
 */
package com.landeza.car.activity.mine;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.landeza.car.callback.TextSelectCallback;

class PlateNoCallback implements TextSelectCallback {

	final MyCarDetailActivity activity;

	PlateNoCallback(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject json = new JSONObject(text);
			if (json.has("plateNo")) {
				Message msg = Message.obtain();
				msg.what = 2;
				msg.obj = json.getString("plateNo");
				activity.saveHandler.sendMessage(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
	}

}
