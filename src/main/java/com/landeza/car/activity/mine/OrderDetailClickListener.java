/*
 * Opens the reservation detail screen when the reservation card on the account fragment is tapped.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.util.NetUtils;

class OrderDetailClickListener implements View.OnClickListener {
	final AccountHandler handler;

	OrderDetailClickListener(AccountHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(handler.fragment.getActivity(), SubscribeInfoNeedPayActivity.class);
		// subscribeInfo is read at click time, so the id comes from the newest reservation data
		// and not from when the listener was attached.
		intent.putExtra("maintenanceId", handler.fragment.subscribeInfo.reservationId);
		handler.fragment.startActivity(intent);
		NetUtils.logPoint("123-18");
	}
}
