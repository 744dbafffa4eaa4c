/*
 * Handles a pull-down refresh of the master list. It resets paging, logs a point, reloads the
 * masters, then posts HeaderRefreshRunnable on the refresh view 100 ms later.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class FromMainRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final FromMainSelectMasterActivity activity;

    FromMainRefreshListener(FromMainSelectMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting pageNumber before loadMasters makes the reload read page 0.
        activity.pageNumber = 0;
        NetUtils.logPoint("168-4");
        activity.loadMasters();
        activity.refreshView.postDelayed(new HeaderRefreshRunnable(this), 100);
    }
}
