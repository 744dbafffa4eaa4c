/*
 * Click handler for the coupon popup's buttons. Both the bottom red button and the ignore button
 * just dismiss the popup, and any other view id is ignored.
 */
package com.landeza.car.activity.store;

import android.view.View;

import com.landeza.car.R;

class ReserveDialogClickListener implements View.OnClickListener {

	final StoreMainReserveActivity activity;

	ReserveDialogClickListener(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_red_button:
			activity.couponPopup.dismiss();
			break;
		case R.id.coupon_ignore_button:
			activity.couponPopup.dismiss();
			break;
		}
	}
}
