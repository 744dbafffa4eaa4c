/*
 * Touch listener that makes the mileage cursor visible and returns false, so the touch still
 * reaches the field's normal handling.
 */
package com.landeza.car.activity.login;

import android.view.MotionEvent;
import android.view.View;

class RegistConfirmCarTouchListener implements View.OnTouchListener {
	private final RegistConfirmCarActivity activity;

	RegistConfirmCarTouchListener(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.mileageEdit.setCursorVisible(true);
		return false;
	}
}
