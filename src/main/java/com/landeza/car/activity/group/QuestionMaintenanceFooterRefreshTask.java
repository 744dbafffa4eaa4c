/*
 * Runnable posted with a one-second delay; it closes the maintenance list's footer refresh
 * indicator.
 */
package com.landeza.car.activity.group;

class QuestionMaintenanceFooterRefreshTask implements Runnable{

	final QuestionMaintenanceFooterRefreshListener owner;
	
	QuestionMaintenanceFooterRefreshTask(QuestionMaintenanceFooterRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.refreshView.onFooterRefreshComplete();
	}
}
