/*
 * On a footer pull, it starts loading city data and posts a task on the activity's handler. That
 * task ends the footer refresh after a fixed 1000 ms delay, independent of the load.
 */
package com.landeza.car.activity.car;

import com.landeza.car.widget.PullToRefreshView;

class OilStationFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
	final OilStationActivity activity;

	OilStationFooterRefreshListener(OilStationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		activity.loadCity();
		activity.handler.postDelayed(new OilStationFooterRefreshTask(this), 1000);
	}
}
