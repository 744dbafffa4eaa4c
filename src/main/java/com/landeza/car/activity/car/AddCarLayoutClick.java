package com.landeza.car.activity.car;

import android.view.View;

/** The add-car bar of the older car tab: opens the add-car plate screen. */
class AddCarLayoutClick implements View.OnClickListener {
	final NewCarTestFragment fragment;

	AddCarLayoutClick(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openAddCarPlate();
	}
}
