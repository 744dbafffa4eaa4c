/*
 * Loads the next page of questions for the current filter when the list is pulled up.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

/**
 * 上拉刷新
 */
class FooterRefreshListener2 implements PullToRefreshView.OnFooterRefreshListener {

	final GroupFragment fragment;

	FooterRefreshListener2(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		NetUtils.logPoint("117-6");
		// isLoading stays true for a fixed one second rather than until the reply arrives.
		// GroupMessageHandler reads it to decide on the last-page toast.
		fragment.isLoading = true;
		fragment.getQuestionData(fragment.currentFilter, false, false);
		fragment.refreshView.postDelayed(
				new FooterRefreshCompleteTask(FooterRefreshListener2.this), 1000l);
	}
}
