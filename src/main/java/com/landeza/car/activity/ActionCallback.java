/*
 * Confirm/cancel callback that asks the main activity to report its location on confirm and does
 * nothing on cancel.
 */
package com.landeza.car.activity;

import com.landeza.car.callback.ConfirmCancelCallback;

class ActionCallback implements ConfirmCancelCallback{
	MainActivity activity;
	ActionCallback(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onConfirm() {
		activity.reportLocation();
	}

	@Override
	public void onCancel() {
		
	}
}
