/*
 * Runnable posted one second after a pull-down refresh; it closes the maintenance list's header
 * refresh indicator.
 */
package com.landeza.car.activity.group;

class QuestionMaintenanceHeaderRefreshTask implements Runnable{

	final QuestionMaintenanceHeaderRefreshListener owner;
	
	QuestionMaintenanceHeaderRefreshTask(QuestionMaintenanceHeaderRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.refreshView.onHeaderRefreshComplete();
	}
}
