package com.landeza.car.activity.car;

import android.view.View;

/** The model row: opens the first detail the current car still misses. */
class CarInfoClick implements View.OnClickListener {
	final NewCarTestFragment fragment;

	CarInfoClick(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.checkReserveConditions();
	}
}
