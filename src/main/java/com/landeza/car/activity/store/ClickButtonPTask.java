/*
 * Runnable that simulates a tap on the reserve screen's remark input, firing its click handling
 * when run.
 */
package com.landeza.car.activity.store;

class ClickButtonPTask implements Runnable {

	final StoreMainReserveActivity activity;

	ClickButtonPTask(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.remarkEdit.performClick();
	}
}
