/*
 * Handles the reply to the sender-homepage request from ContactClickListener, reaching the adapter
 * and its activity through that listener. It hides the loader, parses the JSON and stores the
 * profile on the adapter, then opens the user or master homepage. It uses the same status rules as
 * AnswerRequestCallback, except that the master path also sets Constant.loginState to 4 before the
 * screen starts.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.group.MasterHomepageActivity;
import com.landeza.car.activity.group.UserHomepageActivity;
import com.landeza.car.callback.TextSelectCallback;

import org.json.JSONObject;

class ContactRequestCallback implements TextSelectCallback{
	
	final ContactClickListener parent;

	ContactRequestCallback(final ContactClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onIndexedTextSelected(int position, String text) {
		((BaseNoTitleStatusActivity)parent.adapter.activity).hideLoading();
	}

	@Override
	public void onTextSelected(String text) {
		((BaseNoTitleStatusActivity)parent.adapter.activity).hideLoading();

		try {
			JSONObject result = new JSONObject(text);
			String status = result.getString("msg");
			String json = result.getString("result");
			
			Gson gson = new Gson();
			if ("0".equals(status)){
				parent.adapter.userIndex = gson.fromJson(json, new UserHomepageTypeToken(this).getType());
				
				Intent intent = new Intent(parent.adapter.activity, UserHomepageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("userIndex", parent.adapter.userIndex);
				intent.putExtras(bundle);
				
				parent.adapter.activity.startActivity(intent);
			}else if("1".equals(status) || "3".equals(status)){
				parent.adapter.masterIndex = gson.fromJson(json, new MasterHomepageTypeToken(this).getType());

				Intent intent = new Intent(parent.adapter.activity, MasterHomepageActivity.class);
				Bundle bundle = new Bundle();
				// Set only on the master path, and before startActivity is called.
				Constant.loginState = 4;
				bundle.putSerializable("masterIndex", parent.adapter.masterIndex);
				bundle.putInt("from", 1);
				intent.putExtras(bundle);
				
				parent.adapter.activity.startActivity(intent);
			}
		} catch (Exception e) {
			// Any parse or key failure is only printed; the loader has already been hidden above.
			e.printStackTrace();
		}	
	}
}
