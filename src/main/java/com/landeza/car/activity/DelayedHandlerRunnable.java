/*
 * Sends empty message 0 to the main activity's handler when run.
 */
package com.landeza.car.activity;

class DelayedHandlerRunnable implements Runnable{
	
	MainActivity activity;
	
	DelayedHandlerRunnable(MainActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(0);
	}

}
