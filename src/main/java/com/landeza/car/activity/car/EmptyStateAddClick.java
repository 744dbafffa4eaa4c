package com.landeza.car.activity.car;

import android.view.View;

/** "添加车辆" of the no-car state: opens the add-car plate screen. */
class EmptyStateAddClick implements View.OnClickListener {
	final NewCarTestFragment fragment;

	EmptyStateAddClick(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openAddCarPlate();
	}
}
