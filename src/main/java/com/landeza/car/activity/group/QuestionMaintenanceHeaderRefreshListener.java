/*
 * Handles pull-down refresh of the maintenance question list. pageNumber goes back to 0, so the
 * list callback replaces questions with the first page, and the header indicator closes one second
 * later.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class QuestionMaintenanceHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

	final QuestionMaintenanceListActivity activity;
	
	QuestionMaintenanceHeaderRefreshListener(QuestionMaintenanceListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		NetUtils.logPoint("160-3");
		activity.pageNumber = 0;
		activity.initIntentData();
		activity.refreshView.postDelayed(new QuestionMaintenanceHeaderRefreshTask(this), 1000);
	}
}
