package com.landeza.car.activity.car;

import android.view.View;

/** The mileage row: the mileage dialog for the current car. */
class CarMileageClick implements View.OnClickListener {
	final NewCarTestFragment fragment;

	CarMileageClick(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (NewCarTestFragment.mainPageData != null && NewCarTestFragment.mainPageData.car != null) {
			fragment.showEditMileageDialog("当前行驶里程", null, "");
		}
	}
}
