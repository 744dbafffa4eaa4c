/*
 * Stores the first entry of the reply's member array in App.userInfo, converted to UserInfo by
 * Gson.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.entitys.UserInfo;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements TextSelectCallback {
	final WebViewActivity activity;

	UserInfoCallback(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextSelected(String text) {
		try {
			JSONObject json = new JSONObject(text);
			JSONArray arry = json.getJSONArray("member");
			// An empty or missing member array throws JSONException here, so App.userInfo keeps
			// its old value; later entries are ignored.
			JSONObject memberJson = arry.getJSONObject(0);
			Gson gson = new Gson();
			UserInfo userInfo = gson.fromJson(memberJson.toString(),
					UserInfo.class);
			App.userInfo = userInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {}
}
