/*
 * When run, posts refresh code 7 to the chat activity's refreshHandler without resetting
 * pageNumber.
 */
package com.landeza.car.activity.group;

class ReloadTask implements Runnable {

	final ChartActivity activity;

	ReloadTask(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshHandler.sendEmptyMessage(7);
	}

}
