/*
 * A Runnable that ends the footer refresh of MiantenanceRecordActivity's refreshView.
 * MaintenanceFooterRefreshListener posts it with a 500 ms delay.
 */
package com.landeza.car.activity.car;

class FooterRefreshCompleteTask implements Runnable {
    FooterRefreshCompleteTask(MaintenanceFooterRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.activity.refreshView.onFooterRefreshComplete();
    }

    final MaintenanceFooterRefreshListener listener;
}
