/*
 * Runnable that MaintenanceHeaderRefreshListener posts with a one-second delay to call
 * onHeaderRefreshComplete on MaintenanActivity's refresh view.
 */
package com.landeza.car.activity.mine;

class HeaderRefreshCompleteTask implements Runnable {
    final MaintenanceHeaderRefreshListener listener;

    HeaderRefreshCompleteTask(MaintenanceHeaderRefreshListener maintenanceheaderrefreshlistener) {
        listener = maintenanceheaderrefreshlistener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.onHeaderRefreshComplete();
    }
}
