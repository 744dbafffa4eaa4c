/*
 * Runnable that MaintenanceFooterRefreshListener posts with a one-second delay to call
 * onFooterRefreshComplete on MaintenanActivity's refresh view.
 */
package com.landeza.car.activity.mine;

class FooterRefreshCompleteTask implements Runnable {
    final MaintenanceFooterRefreshListener listener;

    FooterRefreshCompleteTask(MaintenanceFooterRefreshListener maintenancefooterrefreshlistener) {
        listener = maintenancefooterrefreshlistener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.onFooterRefreshComplete();
    }
}
