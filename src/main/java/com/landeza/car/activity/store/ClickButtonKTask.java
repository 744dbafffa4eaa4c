/*
 * Runnable that invokes the click listener attached to the reserve screen's shop text directly
 * when run.
 */
package com.landeza.car.activity.store;

class ClickButtonKTask implements Runnable {

	final StoreMainReserveActivity activity;

	ClickButtonKTask(StoreMainReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.shopText.callOnClick();
	}
}
