/*
 * Logs a tracking point, then requests the page at the current pageNumber, which StoreDataCallback
 * advanced after the last non-empty page.
 */
package com.landeza.car.activity.store.fragment;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class StoreFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
	final StoreFragment fragment;

	StoreFooterRefreshListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	public void onFooterRefresh(PullToRefreshView view) {
		NetUtils.logPoint("164-10");
		fragment.requestData();
	}
}
