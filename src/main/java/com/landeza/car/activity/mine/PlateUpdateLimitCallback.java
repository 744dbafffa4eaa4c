/*
 * Reads residualUpdatePlatNo from a reply and posts a message to saveHandler. A positive count
 * sends code 0 with a prompt containing that count; zero or less sends code 1 with a fixed limit
 * notice. PlateMessageHandler2 turns these codes into confirm dialogs with flags 1 and 0.
 */
package com.landeza.car.activity.mine;

import android.os.Message;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

 class PlateUpdateLimitCallback implements TextSelectCallback {

		PersonalActivity activity;
		
		PlateUpdateLimitCallback(PersonalActivity activity){
			this.activity = activity;
		}

		@Override
		public void onTextSelected(String message) {

			try {
				JSONObject jsonObject2 = new JSONObject(message);
				// Example: residualUpdatePlatNo 2 sends code 0 with text stating 2 remaining
				// changes, while 0 sends code 1.
				if (jsonObject2.getInt("residualUpdatePlatNo") > 0) {
					Message msg = Message.obtain();
					msg.what = 0;
					msg.obj = "您还剩余"
							+ jsonObject2.getInt("residualUpdatePlatNo")
							+ "次修改车牌机会，点击确定确认修改！";
					activity.saveHandler.sendMessage(msg);
				} else {
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = "车牌号只可修改3次，您已经修改过3次";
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
