/*
 * Posted one second after a pull-up load starts; it clears the fragment's isLoading flag and
 * closes the footer refresh indicator.
 */
package com.landeza.car.activity.group;

/**
 * 上拉刷新完成任务类
 */
class FooterRefreshCompleteTask implements Runnable {

	final FooterRefreshListener2 listener;

	FooterRefreshCompleteTask(FooterRefreshListener2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.isLoading = false;
		listener.fragment.refreshView.onFooterRefreshComplete();
	}

}
