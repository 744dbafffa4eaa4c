/*
 * Callback that sends the app's refresh broadcasts through the registration activity's context
 * when text is selected; the selected text itself is not read.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class CarRefreshCallback implements TextSelectCallback {
	final RegistAddCarActivity registActivity;
	CarRefreshCallback(RegistAddCarActivity activity){
		registActivity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		CommonUtils.sendRefreshBroadcasts(registActivity.activityContext);
	}

	/**
	 * Indexed selections are ignored, so only onTextSelected triggers a refresh.
	 */
	@Override public void onIndexedTextSelected(int id, String message) {}
}
