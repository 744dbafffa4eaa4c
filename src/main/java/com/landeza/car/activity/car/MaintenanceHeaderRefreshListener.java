/*
 * Handles a pull-down on the maintenance record list. It resets currentPage to 1, so the next s_ok
 * response replaces the list, reloads the current car's records and stops the header animation
 * after 500 ms.
 */
package com.landeza.car.activity.car;

import com.landeza.car.widget.PullToRefreshView;

class MaintenanceHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    MaintenanceHeaderRefreshListener(MiantenanceRecordActivity activity) {
        this.activity = activity;
    }

    public void onHeaderRefresh(PullToRefreshView view) {
        activity.currentPage = 1;
        activity.loadRecords(activity.memberCar.getCarId());
        // Fixed delay: the animation stops whether or not the response has come back yet.
        activity.refreshView.postDelayed(new HeaderRefreshCompleteTask(this), 500L);
    }

    final MiantenanceRecordActivity activity;
}
