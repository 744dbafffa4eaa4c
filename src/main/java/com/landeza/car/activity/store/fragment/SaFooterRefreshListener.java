/*
 * Loads the next page on a footer pull, then logs a tracking point. requestData uses the current
 * pageNumber, which the data callback advanced after the last successful page.
 */
package com.landeza.car.activity.store.fragment;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class SaFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
	final SaFragment fragment;

	SaFooterRefreshListener(SaFragment fragment) {
		this.fragment = fragment;
	}

	public void onFooterRefresh(PullToRefreshView view) {
		fragment.requestData();
		NetUtils.logPoint("163-10");
	}
}
