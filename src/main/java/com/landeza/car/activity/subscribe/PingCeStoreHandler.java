/*
 * Drives the PingCe store screen from message codes. Each message first hides the loading
 * container and the footer. Then 0 shows the decoded stores, 1 the loading container, and 2 the
 * footer with a retry click, while 3 and 4 carry a list index in msg.obj for address and city
 * picks.
 */
package com.landeza.car.activity.subscribe;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

class PingCeStoreHandler extends Handler {

	final FromPingCeSelectStoreActivity activity;

	PingCeStoreHandler(FromPingCeSelectStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingContainer.setVisibility(View.GONE);
		activity.footerLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			activity.storeAdapter.setStores(activity.stores);
			break;
		case 1:
			activity.loadingContainer.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.footerLayout.setVisibility(View.VISIBLE);
			activity.footerLayout.setOnClickListener(new PingCeStoreRetryClickListener(this));
			break;
		case 3:
			// msg.obj must be a boxed Integer; out-of-range picks are dropped, for example index 5
			// with five addressNames does nothing.
			int pIndex = (int) msg.obj;
			if (pIndex < activity.addressNames.size() && pIndex >= 0) {
				activity.addressText.setText(activity.addressNames.get(pIndex));
				// After an address pick, the old city text is cleared and the city picker opens at
				// the bottom centre of rootView.
				activity.cityText.setText("");
				activity.loadAddressNames();
				activity.cityPicker.showAtLocation(activity.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
			break;
		case 4:
			int cIndex = (int) msg.obj;
			if (cIndex < activity.cityNames.size() && cIndex >= 0) {
				activity.cityText.setText(activity.cityNames.get(cIndex));
				activity.loadCityNames();
				activity.requestStores(activity.partIds);
			}
			break;
		default:
			break;
		}
	}

}
