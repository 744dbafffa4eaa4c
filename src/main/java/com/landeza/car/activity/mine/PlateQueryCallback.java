/*
 * Reads a plate lookup reply. When it contains plateNo, the value is forwarded to saveHandler as
 * message 2, which PlateMessageHandler2 writes into provinceView. A reply without plateNo sends
 * nothing, and malformed JSON is only printed.
 */
package com.landeza.car.activity.mine;

import android.os.Message;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

 class PlateQueryCallback implements TextSelectCallback {

		PersonalActivity activity;
		
		PlateQueryCallback(PersonalActivity activity){
			this.activity = activity;
		}

		@Override
		public void onTextSelected(String message) {
			try {
				JSONObject jsonObject3 = new JSONObject(message);
				if (jsonObject3.has("plateNo")) {
					Message msg = Message.obtain();
					msg.what = 2;
					msg.obj = jsonObject3.getString("plateNo");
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
