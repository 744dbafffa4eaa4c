package com.landeza.car.util;

import android.view.View;

/**
 * Forwards every click to callback.onConfirm(). It does not dismiss any dialog itself.
 */
final class ConfirmClickListener implements View.OnClickListener {

	final DialogActionCallback callback;

	ConfirmClickListener(DialogActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onConfirm();
	}

}
