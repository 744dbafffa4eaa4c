/*
 * Cancel button of the purchase-date picker dialog on RegistConfirmCarActivity: it records a
 * tracking point and closes the dialog, leaving the shown date as it was.
 */
package com.landeza.car.activity.login;

import android.view.View;

import com.landeza.car.util.NetUtils;

class RegistConfirmCarDateCancelClick implements View.OnClickListener {
	private final RegistConfirmCarActivity activity;

	RegistConfirmCarDateCancelClick(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("159-1");// 取消车辆购买日期
		activity.datePickerDialog.dismiss();
	}
}
