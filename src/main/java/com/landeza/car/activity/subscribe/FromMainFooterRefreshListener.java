/*
 * On a footer pull, calls the activity's loadMasters and then posts a FooterRefreshRunnable on its
 * refreshView to run after a fixed 100 ms delay.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.widget.PullToRefreshView;
import com.landeza.car.widget.PullToRefreshView.OnFooterRefreshListener;

class FromMainFooterRefreshListener implements OnFooterRefreshListener {
	final FromMainSelectMasterActivity activity;

	FromMainFooterRefreshListener(FromMainSelectMasterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		activity.loadMasters();
		activity.refreshView.postDelayed(new FooterRefreshRunnable(this), 100);
	}
}
