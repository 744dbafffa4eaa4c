/*
 * Closes the group fragment's header refresh indicator. It is posted one second after a pull-down
 * starts and is not tied to the reply.
 */
package com.landeza.car.activity.group;

/**
 * 下拉刷新完成任务类
 */
class GroupHeaderRefreshCompleteTask implements Runnable {

	final GroupHeaderRefreshListener listener;

	GroupHeaderRefreshCompleteTask(GroupHeaderRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.refreshView.onHeaderRefreshComplete();
	}
}
