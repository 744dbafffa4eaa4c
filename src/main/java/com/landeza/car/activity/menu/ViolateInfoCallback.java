/*
 * Turns the reply into a ViolateInfo with Gson, stores it on the activity and sends message 1 to
 * its handler; the error callback sends nothing.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.entitys.ViolateInfo;
import com.landeza.car.callback.TextSelectCallback;

class ViolateInfoCallback implements TextSelectCallback {

	final ViolateActivity activity;

	ViolateInfoCallback(ViolateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		Gson gson = new Gson();
		activity.violateInfo = gson.fromJson(text,ViolateInfo.class);
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onIndexedTextSelected(int index, String text) {
	}
}
