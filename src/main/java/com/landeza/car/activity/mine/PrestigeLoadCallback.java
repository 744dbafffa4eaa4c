/*
 * Parses the prestige reply with Gson into activity.prestige, then sends code 0 to the activity's
 * handler. The field is set before the message, so the code 0 handling reads the new data, and the
 * indexed callback only closes the dialog.
 */
package com.landeza.car.activity.mine;

import com.google.gson.Gson;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Prestige;

class PrestigeLoadCallback implements TextSelectCallback {

	final PrestigeActivity activity;
	
	PrestigeLoadCallback(PrestigeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String responseText) {
		
		activity.closeLoadingDialog();
		Gson gson = new Gson();
		activity.prestige = gson.fromJson(responseText, Prestige.class);
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onIndexedTextSelected(int index, String responseText) {
		
		activity.closeLoadingDialog();
	}
}
