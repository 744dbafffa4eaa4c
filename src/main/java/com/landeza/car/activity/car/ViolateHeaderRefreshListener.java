/*
 * Pulling down restarts the violation list. pageNum goes back to 0 before requestViolateList, so
 * the request starts over instead of continuing from the footer's paging.
 */
package com.landeza.car.activity.car;

import com.landeza.car.widget.PullToRefreshView;

class ViolateHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final ViolateRegulationActivity activity;

    ViolateHeaderRefreshListener(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        activity.pageNum = 0;
        activity.requestViolateList();
    }
}
