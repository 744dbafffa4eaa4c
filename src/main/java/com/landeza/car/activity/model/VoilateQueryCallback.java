/*
 * On confirm, sends message 6 so the handler matches the located province; cancel does nothing.
 */
package com.landeza.car.activity.model;

import com.landeza.car.callback.ConfirmCancelCallback;

class VoilateQueryCallback implements ConfirmCancelCallback {
	final VoilateActivity activity;
	
	VoilateQueryCallback(VoilateActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		activity.handler.sendEmptyMessage(6);
	}
}
