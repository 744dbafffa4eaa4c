/*
 * Implements ConfirmCancelCallback for FromPingCeSelectStoreActivity with empty onConfirm and
 * onCancel, so choosing either option runs no code here.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.ConfirmCancelCallback;

class PingCeStoreActionCallback implements ConfirmCancelCallback {

	final FromPingCeSelectStoreActivity activity;

	PingCeStoreActionCallback(FromPingCeSelectStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}

}
