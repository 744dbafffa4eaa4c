/*
 * Handles the server reply to an adopt-answer request. On code s_ok it refreshes the chat and
 * notifies other screens by broadcast. It then either hands a parsed AdoptAnswer to the activity's
 * messageHandler with what 0, or finishes the activity when its message list is empty. Any other
 * code is ignored, and a reply that is not JSON is only logged.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.AdoptAnswer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采纳答案请求返回处理
 */
class AdoptResponseCallback implements TextSelectCallback {

	final AdoptDialogCallback callback;

	AdoptResponseCallback(AdoptDialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject responseJson = new JSONObject(result);
			if ("s_ok".equals(responseJson.getString("code"))) {
				// Refresh code 9 is sent before the broadcasts, so the chat updates even when no
				// follow-up dialog appears.
				callback.activity.refreshHandler.sendEmptyMessage(9);
				Intent intent = new Intent();
				intent.setAction("com.landeza.car.activity.group.QuestionFragment");
				callback.activity.sendBroadcast(intent);
				Intent troubleInfoIntent = new Intent();
				troubleInfoIntent.setAction("com.landeza.car.activity.troubleInfo");
				callback.activity.sendBroadcast(troubleInfoIntent);
				// A missing or empty result means there is no booking offer; the activity then
				// closes only if its message list is empty.
				if (responseJson.has("result")
						&& !TextUtils.isEmpty(responseJson.getString("result"))) {
					AdoptAnswer adoptAnswer = App
							.getGson()
							.fromJson(responseJson.getString("result"),
									AdoptAnswer.class);
					if (adoptAnswer != null) {
						Message message = new Message();
						message.what = 0;
						message.obj = adoptAnswer;
						callback.activity.messageHandler.sendMessage(message);
					} else if (callback.activity.messages.size() <= 0) {
						callback.activity.finish();
					}
				} else if (callback.activity.messages.size() <= 0) {
					callback.activity.finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
		Toast.makeText(callback.activity, R.string.server_error,
				Toast.LENGTH_SHORT).show();
	}

}
