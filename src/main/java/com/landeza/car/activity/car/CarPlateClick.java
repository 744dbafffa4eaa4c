package com.landeza.car.activity.car;

import android.view.View;

/** The plate row: the plate is entered on the add-car plate screen. */
class CarPlateClick implements View.OnClickListener {
	final NewCarTestFragment fragment;

	CarPlateClick(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openAddCarPlate();
	}
}
