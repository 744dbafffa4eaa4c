/*
 * Cancel button of the mileage dialog: dismisses the fragment's dialog and submits nothing.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 里程对话框的取消
 */
class MileageCancelListener implements View.OnClickListener {
	final CarFragment fragment;

	MileageCancelListener(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
	}
}
