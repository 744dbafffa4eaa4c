/*
 * Sends the app's refresh broadcasts through the registration activity's context whenever text is
 * selected, ignoring the JSON string it receives; indexed selections do nothing.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class DefaultRefreshCallback implements TextSelectCallback {
	final RegistAddCarActivity registActivity;

	DefaultRefreshCallback(RegistAddCarActivity activity){
		registActivity = activity;
	}

	@Override
	public void onTextSelected(String jsonStr) {
		CommonUtils.sendRefreshBroadcasts(registActivity.activityContext);
	}

	@Override public void onIndexedTextSelected(int id, String message) {}
}
