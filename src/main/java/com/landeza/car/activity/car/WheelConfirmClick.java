package com.landeza.car.activity.car;

import android.view.View;

/** "确定" of the purchase date wheels: saves the date as the car's purchase. */
class WheelConfirmClick implements View.OnClickListener {
	final NewCarTestFragment fragment;

	WheelConfirmClick(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog.dismiss();
		fragment.submitMemberInfo(null, fragment.wheelPicker.getDate(), null);
	}
}
