/*
 * On pull-down refresh, resets the activity's page counter to 0 before calling loadDetails, so the
 * reload starts from the first page.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnHeaderRefreshListener;

class BalanceDetailRefreshListener implements OnHeaderRefreshListener {
	final BalanceDetailActivity activity;

	BalanceDetailRefreshListener(BalanceDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		activity.pageNumber = 0;
		activity.loadDetails();
	}
}
