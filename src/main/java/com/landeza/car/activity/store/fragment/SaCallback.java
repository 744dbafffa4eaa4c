/*
 * Passed to startLocation by SaFragment. Both confirm and cancel are empty, so neither outcome
 * starts any work here.
 */
package com.landeza.car.activity.store.fragment;

import com.landeza.car.callback.ConfirmCancelCallback;

class SaCallback implements ConfirmCancelCallback {
	final SaFragment fragment;

	SaCallback(SaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
	}
}
