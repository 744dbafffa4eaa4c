/*
 * Parses the reply into an OilInfo held on the activity, then posts message 2 so the activity's
 * handler applies it.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.entitys.OilInfo;
import com.landeza.car.callback.TextSelectCallback;

class OilInfoCallback implements TextSelectCallback {
	final OilActivity activity;

	OilInfoCallback(OilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String textString) {
		Gson gson = new Gson();
		activity.oilInfo = gson.fromJson(textString, OilInfo.class);
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onIndexedTextSelected(int index, String textString) {}
}
