/*
 * On confirm, resets the SOS address screen to page 1 and searches nearby again; cancel leaves the
 * screen unchanged.
 */
package com.landeza.car.activity.model;

import com.landeza.car.callback.ConfirmCancelCallback;

class SosAddChooseCallback implements ConfirmCancelCallback {
	final SosAddChooseActivity activity;
	
	SosAddChooseCallback(SosAddChooseActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		activity.pageIndex = 1;
		activity.searchNearby();
	}
}
