package com.landeza.car.activity.subscribe;

import android.content.DialogInterface;
import android.content.Intent;

import com.landeza.car.util.NetUtils;

/**
 * Closing the pay sheet opens the order detail, where the order can still be paid.
 */
class OrderDismissListener implements DialogInterface.OnDismissListener {
	final SubscribeOrderActivity activity;

	OrderDismissListener(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		Intent intent = new Intent(activity, SubscribeInfoNeedPayActivity.class);
		intent.putExtra("maintenanceId", activity.reservation.id);
		intent.putExtra("from", "pay");
		activity.startActivity(intent);
		NetUtils.logPoint("220-2");
	}
}
