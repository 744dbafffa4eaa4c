/*
 * Bound to the bottom button while the pay-at-store box is unchecked; each tap calls
 * submitDirectReservation.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

/**
 * "到店支付": books the reservation without paying online.
 */
class OrderClickListener implements View.OnClickListener {
	final SubscribeOrderActivity activity;

	OrderClickListener(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitDirectReservation();
	}
}
