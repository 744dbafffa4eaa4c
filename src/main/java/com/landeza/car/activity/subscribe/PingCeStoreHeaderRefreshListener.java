/*
 * Header-pull listener for FromPingCeSelectStoreActivity; onHeaderRefresh has an empty body, so
 * pulling down the store list runs no code here.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnHeaderRefreshListener;

class PingCeStoreHeaderRefreshListener implements OnHeaderRefreshListener {

	final FromPingCeSelectStoreActivity activity;

	PingCeStoreHeaderRefreshListener(FromPingCeSelectStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
	}
}
