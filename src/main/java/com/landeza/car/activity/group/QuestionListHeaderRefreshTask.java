/*
 * Runnable posted one second after a pull-down refresh; it marks the question list's header
 * refresh as complete.
 */
package com.landeza.car.activity.group;

class QuestionListHeaderRefreshTask implements Runnable{

	final QuestionListHeaderRefreshListener owner;
	
	QuestionListHeaderRefreshTask(QuestionListHeaderRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.refreshView.onHeaderRefreshComplete();
	}
}
