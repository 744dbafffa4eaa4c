package com.landeza.car.activity.subscribe;

import android.view.View;

/**
 * A tap on the grey area around the pay sheet closes it.
 */
class DismissDialogClickListener implements View.OnClickListener {
	final SubscribeOrderActivity activity;

	DismissDialogClickListener(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payDialog.dismiss();
	}
}
