package com.landeza.car.activity.car;

import android.view.View;

/**
 * 车况页点击里程：打开填写里程的对话框
 */
class CarMileageClickListener implements View.OnClickListener {
	final CarFragment fragment;

	CarMileageClickListener(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showMileageDialog("当前行驶里程", null, "");
	}
}
