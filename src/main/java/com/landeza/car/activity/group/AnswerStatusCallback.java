/*
 * Reads whether an answer may be sent and maps the integer result onto refresh codes. Other
 * results, error callbacks and non-s_ok codes change nothing.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断是否可以发送答案信息返回处理
 */
class AnswerStatusCallback implements TextSelectCallback {

	final ChartActivity activity;

	AnswerStatusCallback(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject responseJson = new JSONObject(result);
			if ("s_ok".equals(responseJson.getString("code"))) {
				// Result 1 also sets hasMore and sends 5 then 8. Result 2 sends only 5. Results 3
				// and 4 share a branch that resets pageIndex to 0 and sends 2.
				switch (responseJson.getInt("result")) {
				case 1:
					activity.hasMore = true;
					activity.refreshHandler.sendEmptyMessage(5);
					activity.refreshHandler.sendEmptyMessage(8);
					break;
				case 2:
					activity.refreshHandler.sendEmptyMessage(5);
					break;
				case 3:
				case 4:
					activity.pageIndex = 0;
					activity.refreshHandler.sendEmptyMessage(2);
					break;

				default:
					break;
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
