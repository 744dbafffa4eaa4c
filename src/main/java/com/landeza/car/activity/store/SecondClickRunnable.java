/*
 * Simulates a tap on the activity's plateText view when run, running its click listener through
 * performClick.
 */
package com.landeza.car.activity.store;

final class SecondClickRunnable implements Runnable {
    final StoreReserveActivity activity;

    SecondClickRunnable(StoreReserveActivity storeReserveActivity) {
        this.activity = storeReserveActivity;
    }

    @Override
    public void run() {
        this.activity.plateText.performClick();
    }
}
