package com.landeza.car.activity.car;

import android.view.View;

/** The close mark of the no-car page: hides the add-car prompt. */
class RemoveCarClick implements View.OnClickListener {
	final NewCarTestFragment fragment;

	RemoveCarClick(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.addCarLayout.setVisibility(View.GONE);
	}
}
