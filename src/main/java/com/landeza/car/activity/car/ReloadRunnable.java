/*
 * Runnable that dismisses the loading indicator of RecordMaintainceActivity when run.
 */
package com.landeza.car.activity.car;

class ReloadRunnable implements Runnable {
    final RecordMaintainceActivity activity;

    ReloadRunnable(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
    }
}
