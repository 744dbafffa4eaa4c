/*
 * Parses the park reply into a ParkInfo held on the activity and posts message 1 so the handler
 * fills the form.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.entitys.ParkInfo;
import com.landeza.car.callback.TextSelectCallback;

class PrakParkInfoCallback implements TextSelectCallback {
	final PrakActivity activity;

	PrakParkInfoCallback(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String textString) {
		Gson gson = new Gson();
		activity.parkInfo = gson.fromJson(textString, ParkInfo.class);
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onIndexedTextSelected(int index, String textString) {}
}
