/*
 * Handles pulling up at the bottom of the maintenance question list. It logs a point and reloads
 * without touching pageNumber, unlike the header refresh, then closes the footer indicator one
 * second later.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class QuestionMaintenanceFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {

	final QuestionMaintenanceListActivity activity;
	
	QuestionMaintenanceFooterRefreshListener(QuestionMaintenanceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		NetUtils.logPoint("160-4");
		activity.initIntentData();
		activity.refreshView.postDelayed(new QuestionMaintenanceFooterRefreshTask(this), 1000);
	}
}
