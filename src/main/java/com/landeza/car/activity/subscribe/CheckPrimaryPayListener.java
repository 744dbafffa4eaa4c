package com.landeza.car.activity.subscribe;

import android.view.View;

/**
 * A tap anywhere on the pay row checks its radio button.
 */
class CheckPrimaryPayListener implements View.OnClickListener {
	final SubscribeOrderActivity activity;

	CheckPrimaryPayListener(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.rbOnline.setChecked(true);
	}
}
