/*
 * Runnable posted by the footer refresh listener that tells the station refresh view its footer
 * refresh is complete.
 */
package com.landeza.car.activity.car;

class OilStationFooterRefreshTask implements Runnable {
	final OilStationFooterRefreshListener listener;

	OilStationFooterRefreshTask(OilStationFooterRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.refreshView.onFooterRefreshComplete();
	}
}
