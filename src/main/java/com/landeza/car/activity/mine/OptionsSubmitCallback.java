/*
 * Handles the reply to an options submission. It closes the loading dialog, then needs both code
 * "s_ok" and result.isSuccess "1" before it shows a success toast and posts message 0, which
 * finishes the screen. Any other values, or a JSON error, leave the screen open and send no
 * message.
 */
package com.landeza.car.activity.mine;

import android.widget.Toast;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

 class OptionsSubmitCallback implements TextSelectCallback {

		OptionsActivity activity;
		
		OptionsSubmitCallback(OptionsActivity activity){
			this.activity = activity;
		}

		@Override
		public void onTextSelected(String result) {
			activity.closeLoadingDialog();
			try {
				JSONObject jsonObject = new JSONObject(result);
				if ("s_ok".equals(jsonObject.getString("code"))) {
					JSONObject resultJson = jsonObject.getJSONObject("result");
					if("1".equals(resultJson.getString("isSuccess"))){
						Toast.makeText(activity, "提交成功",
								Toast.LENGTH_SHORT).show();
						activity.handler.sendEmptyMessage(0);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onIndexedTextSelected(int index, String text) {
			activity.closeLoadingDialog();
		}

	}
