/*
 * Fetches the question's status, stores it on the activity as questionStatus, then picks refresh
 * codes for refreshHandler.
 */
package com.landeza.car.activity.group;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.QuestionStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求问题状态返回处理
 */
class QuestionStatusCallback implements TextSelectCallback {

	final ChartActivity activity;

	QuestionStatusCallback(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject responseJson = new JSONObject(result);
			if ("s_ok".equals(responseJson.getString("code"))) {
				Gson gson = new Gson();
				activity.questionStatus = gson.fromJson(
						responseJson.getString("result"), QuestionStatus.class);
				// An adopted answer or a closed question leads to code 4. An open question sends 8
				// and then 3, in that order. Non-s_ok replies leave questionStatus unchanged.
				if (activity.questionStatus.isAdoptedAnswer == 1
						|| activity.questionStatus.isClosed == 1) {
					activity.refreshHandler
							.sendEmptyMessage(4);
				} else {
					activity.refreshHandler.sendEmptyMessage(8);
					activity.refreshHandler.sendEmptyMessage(3);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
	}

}
