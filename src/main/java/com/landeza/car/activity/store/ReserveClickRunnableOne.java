package com.landeza.car.activity.store;

/**
 * Fires timeText's own click listener, as if the user had tapped it.
 */
class ReserveClickRunnableOne implements Runnable {
    final StoreReserveActivity activity;

    ReserveClickRunnableOne(StoreReserveActivity this$0) {
        activity = this$0;
    }

    @Override
    public void run() {
        activity.timeText.performClick();
    }
}
