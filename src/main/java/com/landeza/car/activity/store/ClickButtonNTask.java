/*
 * Runnable that simulates a tap on the reserve screen's coupon option text, firing its click
 * handling when run.
 */
package com.landeza.car.activity.store;

class ClickButtonNTask implements Runnable {

	final StoreMainReserveActivity activity;

	ClickButtonNTask(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.optionText.performClick();
	}
}
