/*
 * Handles a re-login reply from the car status page: on code "s_ok" the result becomes
 * App.currentUser, with memberId copied from id and App.serverUrl set from the token; any other
 * code keeps the old user.
 */
package com.landeza.car.activity.car;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车况页重新登录的结果：成功时换上新的登录用户
 */
class SessionCallback implements TextSelectCallback {
	final CarFragment fragment;

	SessionCallback(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextSelected(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if ("s_ok".equals(json.getString("code"))) {
				App.currentUser = new Gson().fromJson(json.getString("result"), User.class);
				App.currentUser.memberId = App.currentUser.id;
				App.serverUrl = App.currentUser.token;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int code, String msg) {
		// A network failure only shows the fragment's generic error toast.
		fragment.showNetErrorToast();
	}
}
