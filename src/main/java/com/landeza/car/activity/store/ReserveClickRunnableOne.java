/*
 * Runnable that simulates a tap on the reservation time text, so its click listener runs as if the
 * user pressed it.
 */
package com.landeza.car.activity.store;

class ReserveClickRunnableOne implements Runnable {
    final StoreReserveActivity activity;

    ReserveClickRunnableOne(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.timeText.performClick();
    }
}
