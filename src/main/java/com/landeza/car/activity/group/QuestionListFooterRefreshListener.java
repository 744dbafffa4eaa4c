/*
 * Handles pulling up at the bottom of the question list. It records action 3 and reloads without
 * resetting pageNumber, unlike the header refresh, then closes the footer indicator one second
 * later.
 */
package com.landeza.car.activity.group;

import com.landeza.car.widget.PullToRefreshView;

class QuestionListFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {

	final QuestionListActivity activity;
	
	QuestionListFooterRefreshListener(QuestionListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		activity.trackAction(3);
		activity.initIntentData();
		activity.refreshView.postDelayed(new QuestionListFooterRefreshTask(this), 1000);
	}
}
