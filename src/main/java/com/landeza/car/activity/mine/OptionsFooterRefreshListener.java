/*
 * Pull-up handler that requests the next page of options for the selected car without resetting
 * pageNumber, then ends the footer after one second. Because getCarId is called on memberCar,
 * memberCar must be set whenever memberCarList is non-null.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.widget.PullToRefreshView;

class OptionsFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final MaintenanceOptionsListActivity activity;

    OptionsFooterRefreshListener(MaintenanceOptionsListActivity maintenanceoptionslistactivity) {
        activity = maintenanceoptionslistactivity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView pulltorefreshview) {
        if (activity.memberCarList != null)
            activity.loadOptions(activity.memberCar.getCarId());
        activity.refreshView.postDelayed(new OptionsFooterRefreshCompleteTask(this), 1000L);
    }
}
