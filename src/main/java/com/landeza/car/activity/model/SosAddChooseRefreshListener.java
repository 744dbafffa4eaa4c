/*
 * On pull-to-refresh, resets paging to 1, reloads the city and search, and ends the header
 * animation after a fixed 1000 ms, whether or not results have arrived.
 */
package com.landeza.car.activity.model;

import com.landeza.car.widget.PullToRefreshView;

class SosAddChooseRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {  
	final SosAddChooseActivity activity;
	
	SosAddChooseRefreshListener(SosAddChooseActivity act) {
		super();
		activity = act;
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		activity.pageIndex = 1;
		activity.loadCityThenSearch();
		activity.handler.postDelayed(new RefreshCompleteTask(this), 1000);
	}
}
