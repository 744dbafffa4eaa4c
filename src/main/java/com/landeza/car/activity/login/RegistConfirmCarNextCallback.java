/*
 * Handles the reply to the next-step request: it hides loading, parses a Response, and on success
 * sends message 1 so the handler moves to the next car or on to RegistAddCarActivity.
 */
package com.landeza.car.activity.login;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Response;

class RegistConfirmCarNextCallback implements TextSelectCallback {
	private final RegistConfirmCarActivity activity;

	RegistConfirmCarNextCallback(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		activity.hideLoading();
		Gson gson = new Gson();
		Response res;
		try {
			res = gson.fromJson(text, Response.class);
			// A non-OK response shows its message; parse failures show the default toast.
			if (!res.isOK()) {
				activity.showToast(res.getMsg());
			} else {
				activity.handler.sendEmptyMessage(1);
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
