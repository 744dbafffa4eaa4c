package com.landeza.car.util;

import android.view.View;

/**
 * Forwards every click to callback.onCancel(). It does not dismiss any dialog itself.
 */
final class CancelClickListener implements View.OnClickListener {

	final DialogActionCallback callback;

	 CancelClickListener(DialogActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.onCancel();
	}

}
