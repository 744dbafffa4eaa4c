/*
 * A Runnable that ends the header refresh of MiantenanceRecordActivity's refreshView.
 * MaintenanceHeaderRefreshListener posts it with a 500 ms delay.
 */
package com.landeza.car.activity.car;

class HeaderRefreshCompleteTask implements Runnable {
    HeaderRefreshCompleteTask(MaintenanceHeaderRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.refreshView.onHeaderRefreshComplete();
    }

    final MaintenanceHeaderRefreshListener listener;
}
