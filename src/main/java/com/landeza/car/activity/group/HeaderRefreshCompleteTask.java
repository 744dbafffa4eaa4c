/*
 * Closes the chat screen's header refresh indicator; HeaderRefreshListener2 posts it a fixed
 * second after the reload starts.
 */
package com.landeza.car.activity.group;

/**
 * 下拉刷新完成任务类
 */
class HeaderRefreshCompleteTask implements Runnable {

	final HeaderRefreshListener2 listener;

	HeaderRefreshCompleteTask(HeaderRefreshListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.refreshView.onHeaderRefreshComplete();
	}
}
