/*
 * Handles the reply to the answer submission sent by UploadHandler. Both the success path and the
 * error path hide the loading indicator first.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分步解答发送上传答案结果处理
 */
class AnswerSubmitCallback implements TextSelectCallback {

	final UploadHandler handler;

	AnswerSubmitCallback(UploadHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onTextSelected(String result) {
		handler.activity.hideLoading();
		// A reply that is not JSON, or has no code, is logged and leaves pageNumber unchanged.
		try {
			JSONObject responseJson = new JSONObject(result);
			// On success this resets to the first page and asks handlerN to reload.
			if ("s_ok".equals(responseJson.get("code"))) {
				handler.activity.pageNumber = 0;
				handler.activity.handlerN.sendEmptyMessage(1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int index, String result) {
		handler.activity.hideLoading();
	}

}
