/*
 * Footer-pull listener for FromPingCeSelectStoreActivity; onFooterRefresh has an empty body, so a
 * footer pull runs no code here.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

class PingCeStoreFooterRefreshListener implements OnFooterRefreshListener {

	final FromPingCeSelectStoreActivity activity;

	PingCeStoreFooterRefreshListener(FromPingCeSelectStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}
}
