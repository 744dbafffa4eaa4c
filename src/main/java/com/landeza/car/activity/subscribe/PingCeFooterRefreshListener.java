/*
 * On a footer pull in FromPingCeSelectMasterActivity, calls loadMasters with pageNumber left as it
 * is, then posts PingCeFooterRefreshTask to mark the footer refresh complete 100 ms later.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

class PingCeFooterRefreshListener implements OnFooterRefreshListener {
	final FromPingCeSelectMasterActivity activity;

	PingCeFooterRefreshListener(FromPingCeSelectMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		activity.loadMasters();
		activity.refreshView.postDelayed(new PingCeFooterRefreshTask(this), 100);
	}
}
