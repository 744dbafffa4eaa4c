/*
 * Posted by PingCeFooterRefreshListener; when run, marks the master list's footer refresh complete
 * on refreshView.
 */
package com.landeza.car.activity.subscribe;

class PingCeFooterRefreshTask implements Runnable {

	final PingCeFooterRefreshListener listener;

	PingCeFooterRefreshTask(PingCeFooterRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.refreshView.onFooterRefreshComplete();
	}

}
