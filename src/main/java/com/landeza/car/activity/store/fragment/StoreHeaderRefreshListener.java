package com.landeza.car.activity.store.fragment;

import com.landeza.car.widget.PullToRefreshView;

class StoreHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
	final StoreFragment fragment;

	StoreHeaderRefreshListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A pull during a pending request only closes the indicator; the pending response fills the
	 * list.
	 */
	public void onHeaderRefresh(PullToRefreshView view) {
		if (fragment.loading) {
			fragment.refreshView.onHeaderRefreshComplete();
			return;
		}
		fragment.pageNumber = 0;
		fragment.requestData();
	}
}
