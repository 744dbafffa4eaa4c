/*
 * On a header pull, logs a stat point, reloads from the first page and posts
 * PingCeHeaderRefreshTask to end the refresh after 100 ms.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.common.utils.StatUtils;
import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnHeaderRefreshListener;

class PingCeHeaderRefreshListener implements OnHeaderRefreshListener {

	final FromPingCeSelectMasterActivity activity;

	PingCeHeaderRefreshListener(FromPingCeSelectMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Must come before loadMasters: page 0 makes PingCeMasterDataCallback clear masters when
		// the reply arrives.
		activity.pageNumber = 0;
		StatUtils.logPoint("168-4");
		activity.loadMasters();
		activity.refreshView.postDelayed(new PingCeHeaderRefreshTask(this), 100);
	}

}
