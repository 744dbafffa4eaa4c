/*
 * Runnable that simulates a tap on the reserve screen's master text, firing its click handling
 * when run.
 */
package com.landeza.car.activity.store;

class ClickButtonLTask implements Runnable {

	final StoreMainReserveActivity activity;

	ClickButtonLTask(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.masterText.performClick();
	}
}
