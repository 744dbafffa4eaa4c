/*
 * Confirm button of the purchase date dialog: dismisses the dialog, then calls uploadCarInfo with
 * only the wheel picker's date and null for the other two arguments.
 */
package com.landeza.car.activity.car;

import android.view.View;

/**
 * 购车日期对话框的确定：提交选中的购车日期
 */
class PurchaseConfirmListener implements View.OnClickListener {
	final CarFragment fragment;

	PurchaseConfirmListener(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
		fragment.uploadCarInfo(null, fragment.wheelPicker.getDate(), null);
	}
}
