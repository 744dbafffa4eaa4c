package com.landeza.car.activity.subscribe;

import android.view.View;

/**
 * Forwards any click to the activity's loadPartPrice (retry).
 */
class SubscribePartsClickListener implements View.OnClickListener {

	final SelelctSubscribePartsActivity activity;

	SubscribePartsClickListener(SelelctSubscribePartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadPartPrice();
	}

}
