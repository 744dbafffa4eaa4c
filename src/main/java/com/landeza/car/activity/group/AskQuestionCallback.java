/*
 * Parses the server reply that may carry a question prompt. When the code is s_ok and result is
 * non-empty, it stores the parsed QuestionDialog on the activity.
 */
package com.landeza.car.activity.group;

import android.text.TextUtils;

import com.landeza.car.app.App;
import com.landeza.car.entitys.QuestionDialog;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AskQuestionCallback implements TextSelectCallback {
	final AskActivity activity;

	AskQuestionCallback(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String message) {
		try {
			JSONObject json = new JSONObject(message);
			if (TextUtils.equals("s_ok", json.getString("code"))) {
				if (json.has("result")
						&& !TextUtils.isEmpty(json
								.getString("result"))) {
					
					activity.questionDialog = App
							.getGson()
							.fromJson(json.getString("result"),
									QuestionDialog.class);
					// The prompt (message 9) is only requested if the reply arrives within 2500 ms
					// of startTime. A later reply still sets questionDialog but shows nothing.
					if (System.currentTimeMillis()
							- activity.startTime <= 2500) {
						activity.mHandler
								.sendEmptyMessage(9);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {

	}
}
