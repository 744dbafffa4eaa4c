/*
 * Opens a homepage from a profile lookup response. If msg is "0" it parses result as a UserIndex
 * and starts UserHomepageActivity. If msg is "1" it parses a MasterIndex and starts
 * MasterHomepageActivity. Each parsed object is kept on the activity and passed as a Serializable
 * extra.
 */
package com.landeza.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.UserIndex;

import org.json.JSONObject;

/**
 * 跳转到用户或师傅主页
 */
class UserMasterIndexCallback implements TextSelectCallback{
	MainActivity activity;
	UserMasterIndexCallback(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onTextSelected(String response) {
			JSONObject json;
			try {
				json = new JSONObject(response);
				// Both msg and result are required; a missing key throws, the error is printed and
				// no page opens.
				String msg = json.getString("msg");
				String result = json.getString("result");

				Gson gson = new Gson();
				if (TextUtils.equals("0", msg)) {
					activity.userIndex = gson.fromJson(result, new UserIndexTypeToken(this)
							.getType());
					Intent intentUser = new Intent(activity,
							UserHomepageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("userIndex", activity.userIndex);
					intentUser.putExtras(bundle);
					activity.startActivity(intentUser);
				} else if (TextUtils.equals("1", msg)) {
					activity.masterIndex = gson.fromJson(result, new MasterIndexTypeToken(this)
							.getType());
					Intent intentUser = new Intent(activity,
							MasterHomepageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("masterIndex", activity.masterIndex);
					intentUser.putExtras(bundle);
					activity.startActivity(intentUser);
				}

			} catch (Exception e) {
				// Parse or launch failures are printed and the callback returns without
				// navigating.
				e.printStackTrace();
			}
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {
		
	}
}
