/*
 * Handles pull-down refresh of the question list. Setting pageNumber to 0 makes the load callback
 * replace the list with the first page, and the header indicator closes one second later.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class QuestionListHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

	final QuestionListActivity activity;
	
	QuestionListHeaderRefreshListener(QuestionListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		NetUtils.logPoint("160-3");
		activity.pageNumber = 0;
		activity.initIntentData();
		activity.refreshView.postDelayed(new QuestionListHeaderRefreshTask(this), 1000);
	}
}
