/*
 * Runnable whose only effect is to close the confirmation screen's loading dialog; the thread it
 * runs on is up to the caller.
 */
package com.landeza.car.activity.car;

/**
 * ConfirmMaintainceActivity dismiss task
 * 
 */
class ConfirmMaintainceDismissTask implements Runnable {

    final ConfirmMaintainceActivity activity;

    ConfirmMaintainceDismissTask(ConfirmMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.closeLoadingDialog();
    }

}
