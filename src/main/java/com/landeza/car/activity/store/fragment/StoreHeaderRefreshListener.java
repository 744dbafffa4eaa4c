package com.landeza.car.activity.store.fragment;

import com.landeza.car.widget.PullToRefreshView;

class StoreHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
	final StoreFragment fragment;

	StoreHeaderRefreshListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * loading is cleared so that requestData's guard cannot swallow a pull-down refresh.
	 */
	public void onHeaderRefresh(PullToRefreshView view) {
		fragment.pageNumber = 0;
		fragment.loading = false;
		fragment.requestData();
	}
}
