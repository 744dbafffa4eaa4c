/*
 * Tapping the retry area repeats requestData with the current city, type and pageNumber.
 */
package com.landeza.car.activity.store.fragment;

import android.view.View;

class StoreRetryClickListener implements View.OnClickListener {
	final StoreFragment fragment;

	StoreRetryClickListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.requestData();
	}
}
