/*
 * Runnable that simulates a tap on the reserve screen's mobile input, firing its click handling
 * when run.
 */
package com.landeza.car.activity.store;

class ClickButtonHTask implements Runnable {

	final StoreMainReserveActivity activity;

	ClickButtonHTask(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.mobileEdit.performClick();
	}
}
