/*
 * Handles a pull-up on the maintenance record list. It requests records for the current car,
 * leaving currentPage as it stands, and ends the footer animation 500 ms later.
 */
package com.landeza.car.activity.car;

import com.landeza.car.widget.PullToRefreshView;

class MaintenanceFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    MaintenanceFooterRefreshListener(MiantenanceRecordActivity activity) {
        this.activity = activity;
    }

    public void onFooterRefresh(PullToRefreshView view) {
        activity.loadRecords(activity.memberCar.getCarId());
        // The animation ends on a fixed delay, not when the response arrives.
        activity.refreshView.postDelayed(new FooterRefreshCompleteTask(this), 500L);
    }

    final MiantenanceRecordActivity activity;
}
