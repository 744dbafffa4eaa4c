/*
 * Pull-down refresh for OilStationActivity. It resets paging to the first page, reloads the city,
 * and ends the refresh indicator one second later through RefreshCompleteTask, whatever the load
 * outcome.
 */
package com.landeza.car.activity.car;

import com.landeza.car.widget.PullToRefreshView;

class HeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final OilStationActivity activity;

    HeaderRefreshListener(OilStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        activity.pageNum = 0;
        activity.loadCity();
        activity.handler.postDelayed(new RefreshCompleteTask(this), 1000L);
    }
}
