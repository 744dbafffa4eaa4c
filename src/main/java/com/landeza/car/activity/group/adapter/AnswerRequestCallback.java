/*
 * Handles the reply to the homepage request that ChatAdapter.requestContact starts. It hides the
 * loading indicator that the request showed and reads the JSON reply. Depending on the reply, it
 * parses a user or master profile into the adapter's matching field and opens that profile's
 * homepage screen with the object as a serializable extra.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONObject;

class AnswerRequestCallback implements TextSelectCallback{

	final ChatAdapter adapter;
	
	AnswerRequestCallback(final ChatAdapter adapter){
		this.adapter = adapter;
	}

	/**
	 * Both callbacks cast the adapter's activity to BaseNoTitleStatusActivity outside the try
	 * block, so any other activity type throws before the reply is read; this one only clears the
	 * loader and never navigates.
	 */
	@Override
	public void onIndexedTextSelected(int position, String text) {
		((BaseNoTitleStatusActivity)adapter.activity).hideLoading();
	}

	@Override
	public void onTextSelected(String text) {
		((BaseNoTitleStatusActivity)adapter.activity).hideLoading();

		try {
			JSONObject result = new JSONObject(text);
			// The "msg" value picks the target: "0" parses a UserIndex and opens
			// UserHomepageActivity, "1" or "3" parse a MasterIndex and open
			// MasterHomepageActivity, and any other value only leaves the loader hidden.
			String status = result.getString("msg");
			String json = result.getString("result");
			
			Gson gson = new Gson();
			if ("0".equals(status)){
				adapter.userIndex = gson.fromJson(json, new UserHomepageRequestToken(this).getType());
				
				Intent intent = new Intent(adapter.activity, UserHomepageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("userIndex", adapter.userIndex);
				intent.putExtras(bundle);
				
				adapter.activity.startActivity(intent);
			}else if("1".equals(status) || "3".equals(status)){
				adapter.masterIndex = gson.fromJson(json, new MasterHomepageRequestToken(this).getType());

				Intent intent = new Intent(adapter.activity, MasterHomepageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("masterIndex", adapter.masterIndex);
				// The master screen gets from=1 in addition to the profile.
				bundle.putInt("from", 1);
				intent.putExtras(bundle);
				
				adapter.activity.startActivity(intent);
			}
		} catch (Exception e) {
			// A malformed reply, a missing key or a failed parse is only printed, so the user
			// stays on the chat with the loader already gone.
			e.printStackTrace();
		}	
	}
}
