package com.landeza.car.activity.car;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

/** The brand row: opens the brand screen for the current car (refreshed on return). */
class CarBrandClick implements View.OnClickListener {
	final NewCarTestFragment fragment;

	CarBrandClick(NewCarTestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), CarBandActivity.class);
		if (NewCarTestFragment.mainPageData != null && NewCarTestFragment.mainPageData.car != null
				&& !TextUtils.isEmpty(NewCarTestFragment.mainPageData.car.id)) {
			intent.putExtra("carId", NewCarTestFragment.mainPageData.car.id);
		}
		fragment.startActivityForResult(intent, 10);
	}
}
