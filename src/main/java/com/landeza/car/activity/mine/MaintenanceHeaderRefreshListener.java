/*
 * Pull-down handler that resets pageNumber to 0 before loading, so that MaintenanceLoadCallback
 * clears maintenanceList instead of appending to it. It then ends the header state after a fixed
 * one-second delay.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.widget.PullToRefreshView;

class MaintenanceHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final MaintenanActivity activity;

    MaintenanceHeaderRefreshListener(MaintenanActivity maintenanceactivity) {
        activity = maintenanceactivity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView pulltorefreshview) {
        activity.pageNumber = 0;
        activity.loadReservations();
        activity.refreshView.postDelayed(new HeaderRefreshCompleteTask(this), 1000L);
    }
}
