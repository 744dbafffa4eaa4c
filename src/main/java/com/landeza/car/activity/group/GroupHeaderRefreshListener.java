/*
 * Reloads the current filter's questions from the first page when the list is pulled down.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

/**
 * 下拉刷新监听类
 */
class GroupHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

	final GroupFragment fragment;

	GroupHeaderRefreshListener(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		NetUtils.logPoint("117-7");
		// pageNumber goes back to 0 before getQuestionData is called, in the same order
		// RetryClickListener uses.
		fragment.pageNumber = 0;
		fragment.getQuestionData(fragment.currentFilter, true, false);
		fragment.refreshView.postDelayed(
				new GroupHeaderRefreshCompleteTask(GroupHeaderRefreshListener.this), 1000l);
	}
}
