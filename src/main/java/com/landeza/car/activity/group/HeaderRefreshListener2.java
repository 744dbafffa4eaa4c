/*
 * On pull-down in the chat screen, asks the activity to load messages and closes the indicator
 * after one second, whether or not loading has finished.
 */
package com.landeza.car.activity.group;

import com.landeza.car.widget.PullToRefreshView;

/**
 * 下拉刷新监听类
 */
class HeaderRefreshListener2 implements PullToRefreshView.OnHeaderRefreshListener {

	final ChartActivity activity;

	HeaderRefreshListener2(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		activity.loadMessages();
		activity.refreshView.postDelayed(new HeaderRefreshCompleteTask(HeaderRefreshListener2.this), 1000l);
	}
}
