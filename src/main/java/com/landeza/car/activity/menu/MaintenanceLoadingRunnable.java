/*
 * Runnable whose only job is to hide the maintenance screen's loading indicator when it runs.
 */
package com.landeza.car.activity.menu;

class MaintenanceLoadingRunnable implements Runnable {

    final MaintenanceActivity activity;

    MaintenanceLoadingRunnable(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
