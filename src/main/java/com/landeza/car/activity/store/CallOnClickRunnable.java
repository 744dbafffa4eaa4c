/*
 * Calls shopText's attached click listener when run; unlike performClick, callOnClick only invokes
 * the listener, with no sound or accessibility event.
 */
package com.landeza.car.activity.store;

final class CallOnClickRunnable implements Runnable {
    final StoreReserveActivity activity;

    CallOnClickRunnable(StoreReserveActivity storeReserveActivity) {
        this.activity = storeReserveActivity;
    }

    @Override
    public void run() {
        this.activity.shopText.callOnClick();
    }
}
