/*
 * Pull-down handler that resets pageNumber to 0 so that OptionsListCallback replaces optionList.
 * It reloads options for memberCar when a car list exists, then ends the header after one second.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.widget.PullToRefreshView;

class OptionsHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final MaintenanceOptionsListActivity activity;

    OptionsHeaderRefreshListener(MaintenanceOptionsListActivity maintenanceoptionslistactivity) {
        activity = maintenanceoptionslistactivity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView pulltorefreshview) {
        activity.pageNumber = 0;
        if (activity.memberCarList != null)
            activity.loadOptions(activity.memberCar.getCarId());
        activity.refreshView.postDelayed(new OptionsHeaderRefreshCompleteTask(this), 1000L);
    }
}
