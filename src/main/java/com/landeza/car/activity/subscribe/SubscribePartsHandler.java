/*
 * Maps message codes for SelelctSubscribePartsActivity: every message hides footerLayout first,
 * then 0 passes partPrice to partsAdapter, 1 asks the activity to update the price, and 2 shows
 * the footer again.
 */
package com.landeza.car.activity.subscribe;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SubscribePartsHandler extends Handler {

	final SelelctSubscribePartsActivity activity;

	SubscribePartsHandler(SelelctSubscribePartsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.footerLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.partsAdapter.setPartPrice(activity.partPrice);
			break;
		case 1:
			activity.updatePartPrice();
			break;
		case 2:
			activity.footerLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
