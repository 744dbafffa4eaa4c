/*
 * Posted by PingCeHeaderRefreshListener; when run, marks the master list's header refresh complete
 * on refreshView.
 */
package com.landeza.car.activity.subscribe;

class PingCeHeaderRefreshTask implements Runnable {

	final PingCeHeaderRefreshListener listener;

	PingCeHeaderRefreshTask(PingCeHeaderRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.refreshView.onHeaderRefreshComplete();
	}

}
