/*
 * Runnable that simulates a tap on the remark input, so its click listener runs as if the user
 * pressed it.
 */
package com.landeza.car.activity.store;

class ReserveClickRunnableThree implements Runnable {
    final StoreReserveActivity activity;

    ReserveClickRunnableThree(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.remarkInput.performClick();
    }
}
