/*
 * Handles a header pull on the accept list by emptying the held maintenances, resetting page to 1
 * and reloading, then ending the header animation.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class AcceptHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final AcceptFragment fragment;

    AcceptHeaderRefreshListener(AcceptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (this.fragment.maintenances != null) {
            this.fragment.maintenances.clear();
        }
        // Paging restarts at the first page before loadData runs.
        this.fragment.page = 1;
        this.fragment.loadData();
        // The animation ends after one fixed second, not when the reply arrives.
        this.fragment.refreshView.postDelayed(new AcceptHeaderRefreshTask(this), 1000);
    }
}
