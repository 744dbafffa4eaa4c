/*
 * Cancel button of the purchase date dialog: closes the fragment's dialog and submits nothing.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 购车日期对话框的取消
 */
class PurchaseCancelListener implements View.OnClickListener {
	final CarFragment fragment;

	PurchaseCancelListener(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
	}
}
