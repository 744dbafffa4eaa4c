/*
 * Parses a JSON reply, takes the first object in its "member" array, converts it with Gson into
 * UserInfo and stores it in the static App.userInfo. A missing or empty array raises a
 * JSONException, which is only logged and leaves App.userInfo unchanged.
 */
package com.landeza.car.util;

import com.google.gson.Gson;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoCallback implements TextSelectCallback{

	@Override
	public void onTextSelected(String cotent) {
		try {
			JSONObject json = new JSONObject(cotent);
			JSONArray usersArray = json.getJSONArray("member");
			JSONObject user = usersArray.getJSONObject(0);
			UserInfo userInfo= new Gson().fromJson(user.toString(),UserInfo.class);
			App.userInfo = userInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onIndexedTextSelected(int cotentIndex, String cotent) {
		
	}

}
