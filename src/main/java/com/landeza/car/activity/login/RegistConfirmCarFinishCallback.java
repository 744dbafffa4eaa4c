/*
 * Handles the reply to the finish request: it hides loading, parses the reply as a Response, and
 * on success sends message 2 so the handler reloads member cars.
 */
package com.landeza.car.activity.login;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;

class RegistConfirmCarFinishCallback implements TextSelectCallback {
	private final RegistConfirmCarActivity activity;

	RegistConfirmCarFinishCallback(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.hideLoading();
		Gson gson = new Gson();
		Response res;
		try {
			res = gson.fromJson(text, Response.class);
			// A non-OK response shows its own message; a parse error, or a null result from Gson,
			// lands in the catch and shows the default toast.
			if (!res.isOK()) {
				activity.showToast(res.getMsg());
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			// 解析失败
			e.printStackTrace();
			activity.showDefaultToast();
		}
	}

	@Override
	public void onIndexedTextSelected(int i, String text) {
		activity.hideLoading();
		activity.showToast(text);
	}

}
