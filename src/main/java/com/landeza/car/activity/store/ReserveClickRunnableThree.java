package com.landeza.car.activity.store;

/**
 * Fires remarkInput's own click listener, as if the user had tapped it.
 */
class ReserveClickRunnableThree implements Runnable {
    final StoreReserveActivity activity;

    ReserveClickRunnableThree(StoreReserveActivity this$0) {
        activity = this$0;
    }

    @Override
    public void run() {
        activity.remarkInput.performClick();
    }
}
