/*
 * Runnable posted with a one-second delay; it marks the question list's footer refresh as
 * complete.
 */
package com.landeza.car.activity.group;

class QuestionListFooterRefreshTask implements Runnable{

	final QuestionListFooterRefreshListener owner;
	
	QuestionListFooterRefreshTask(QuestionListFooterRefreshListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.refreshView.onFooterRefreshComplete();
	}
}
