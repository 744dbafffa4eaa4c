/*
 * Parses the oil list reply into the activity's oil field, appends each row's name to items, and
 * posts message 0.
 */
package com.landeza.car.activity.menu;

import com.google.gson.Gson;
import com.landeza.car.entitys.Oil;
import com.landeza.car.entitys.Oil.Info;
import com.landeza.car.callback.TextSelectCallback;

class OilListCallback implements TextSelectCallback {
	final OilActivity activity;

	OilListCallback(OilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String textString) {
		Gson gson = new Gson();
		activity.oil = gson.fromJson(textString, Oil.class);
		// Names are appended, not replaced, so a second reply adds its names after the first set.
		for (Info info : activity.oil.rows) {
			activity.items.add(info.name);
		}
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onIndexedTextSelected(int index, String textString) {}
}
