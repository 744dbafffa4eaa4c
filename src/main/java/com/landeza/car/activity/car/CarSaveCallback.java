/*
 * On a successful response, sends the app's refresh broadcasts using the activity held by the
 * AddOilNotesSaveCallback it was built with; error responses do nothing.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

/**
 * <成功时发送刷新广播的回调> TextSelectCallback
 */
class CarSaveCallback implements TextSelectCallback {
	
	final AddOilNotesSaveCallback act;
	
	CarSaveCallback(AddOilNotesSaveCallback act) {
		this.act = act;
	}

	@Override
	public void onTextSelected(String text) {
		CommonUtils.sendRefreshBroadcasts(act.activity);
	}

	@Override
	public void onIndexedTextSelected(int statusCode, String text) {
	}
	
};
