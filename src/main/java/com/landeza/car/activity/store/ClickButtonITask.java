/*
 * Runnable that simulates a tap on the reserve screen's plate text, firing its click handling when
 * run.
 */
package com.landeza.car.activity.store;

class ClickButtonITask implements Runnable {

	final StoreMainReserveActivity activity;

	ClickButtonITask(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.plateText.performClick();
	}
}
