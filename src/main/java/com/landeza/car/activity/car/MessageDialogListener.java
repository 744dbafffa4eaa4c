/*
 * Click on the no-car prompt: dismisses the fragment's dialog first, then starts the car test
 * through the fragment.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 还未购车的提示：按默认车型进入用车评测
 */
class MessageDialogListener implements View.OnClickListener {
	final CarFragment fragment;

	MessageDialogListener(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
		fragment.startCarTest();
	}
}
