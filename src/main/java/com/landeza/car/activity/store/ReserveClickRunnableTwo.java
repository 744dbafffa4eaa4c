/*
 * Runnable that simulates a tap on the coupon text, so its click listener runs as if the user
 * pressed it.
 */
package com.landeza.car.activity.store;

class ReserveClickRunnableTwo implements Runnable {
    final StoreReserveActivity activity;

    ReserveClickRunnableTwo(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.couponText.performClick();
    }
}
