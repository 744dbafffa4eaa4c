/*
 * Simulates a tap on the activity's mobileInput view when run; performClick also plays the click
 * sound and sends accessibility events.
 */
package com.landeza.car.activity.store;

final class HotelDetailClickRunnable implements Runnable {
    final StoreReserveActivity activity;

    HotelDetailClickRunnable(StoreReserveActivity storeReserveActivity) {
        this.activity = storeReserveActivity;
    }

    @Override
    public void run() {
        this.activity.mobileInput.performClick();
    }
}
