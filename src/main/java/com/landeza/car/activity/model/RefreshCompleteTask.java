/*
 * Ends the pull-to-refresh header animation on the SOS address screen when the handler runs it.
 */
package com.landeza.car.activity.model;

class RefreshCompleteTask implements Runnable {
	final SosAddChooseRefreshListener parent;
	
	RefreshCompleteTask(SosAddChooseRefreshListener ref) {
		super();
		parent = ref;
	}
	
	@Override
	public void run() {
		parent.activity.refreshView.onHeaderRefreshComplete();
	}
}
