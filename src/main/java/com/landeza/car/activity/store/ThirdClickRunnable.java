/*
 * Simulates a tap on the activity's masterText view when run, so its click listener runs as for a
 * user tap.
 */
package com.landeza.car.activity.store;

final class ThirdClickRunnable implements Runnable {
    final StoreReserveActivity activity;

    ThirdClickRunnable(StoreReserveActivity storeReserveActivity) {
        this.activity = storeReserveActivity;
    }

    @Override
    public void run() {
        this.activity.masterText.performClick();
    }
}
