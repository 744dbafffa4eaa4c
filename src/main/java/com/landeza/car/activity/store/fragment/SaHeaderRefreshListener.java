/*
 * Reloads from the first page on a header pull. pageNumber is reset only when idle, so a pending
 * request keeps its page and requestData drops the extra call.
 */
package com.landeza.car.activity.store.fragment;

import com.landeza.car.widget.PullToRefreshView;

class SaHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
	final SaFragment fragment;

	SaHeaderRefreshListener(SaFragment fragment) {
		this.fragment = fragment;
	}

	public void onHeaderRefresh(PullToRefreshView view) {
		if (!fragment.loading) {
			fragment.pageNumber = 0;
		}
		fragment.requestData();
	}
}
