/*
 * Handles a pull-down on the fuel screen. It reloads the selected month's records and starts no
 * request while selectedMonth is null or empty.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;

import com.landeza.car.widget.PullToRefreshView;

class MianOilHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    MianOilHeaderRefreshListener(MianOilActivity activity) {
        this.activity = activity;
    }

    public void onHeaderRefresh(PullToRefreshView view) {
        if (!TextUtils.isEmpty(activity.selectedMonth)) {
            activity.loadOilByMonth(activity.selectedMonth);
        }
    }

    final MianOilActivity activity;
}
