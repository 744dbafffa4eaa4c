package com.landeza.car.activity.car;

import com.landeza.car.entitys.MainPageData;
import com.landeza.car.listener.AdapterCallback;

/**
 * Taps on the car cards of the older car tab: the tapped car becomes the current page data. A
 * complete car goes on to booking; a car with details missing to the first missing step.
 */
class AdapterListener implements AdapterCallback {
	final NewCarTestFragment fragment;

	AdapterListener(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void edit(MainPageData data) {
		NewCarTestFragment.mainPageData = data;
		fragment.onReserveClick();
	}

	@Override
	public void delete(MainPageData data) {
		NewCarTestFragment.mainPageData = data;
		fragment.checkReserveConditions();
	}
}
