/*
 * Pull-up handler for MaintenanActivity that loads the next page of reservations, keeping
 * pageNumber as MaintenanceLoadCallback last advanced it. It ends the footer state after one
 * second whether or not the reply has arrived.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.widget.PullToRefreshView;

class MaintenanceFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final MaintenanActivity activity;

    MaintenanceFooterRefreshListener(MaintenanActivity maintenanceactivity) {
        activity = maintenanceactivity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView pulltorefreshview) {
        activity.loadReservations();
        activity.refreshView.postDelayed(new FooterRefreshCompleteTask(this), 1000L);
    }
}
