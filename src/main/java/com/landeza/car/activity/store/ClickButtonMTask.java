/*
 * Runnable that simulates a tap on the reserve screen's time text, firing its click handling when
 * run.
 */
package com.landeza.car.activity.store;

class ClickButtonMTask implements Runnable {

	final StoreMainReserveActivity activity;

	ClickButtonMTask(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.timeText.performClick();
	}
}
