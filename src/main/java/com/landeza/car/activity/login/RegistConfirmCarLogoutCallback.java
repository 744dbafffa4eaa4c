/*
 * Logout reply handler. A reply sends the refresh broadcasts and then message 3; the error path
 * skips the broadcasts. Both paths end with the handler opening the main screen.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class RegistConfirmCarLogoutCallback implements TextSelectCallback {
	private final RegistConfirmCarActivity activity;
	RegistConfirmCarLogoutCallback(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSelected(String text) {
		CommonUtils.sendRefreshBroadcasts(activity.getApplicationContext());
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onIndexedTextSelected(int i, String text) {
		activity.handler.sendEmptyMessage(3);
	}

}
