/*
 * Handles a header pull on the expired list by emptying both the full and filtered reservation
 * lists, reloading, and ending the header animation after one second.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class ExpiredHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final ExpiredFragment fragment;

    ExpiredHeaderRefreshListener(ExpiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (this.fragment.reservations != null) {
            this.fragment.reservations.clear();
        }
        // Without this clear, the handler would append the reloaded rows after the old ones, and
        // each row would show twice.
        if (this.fragment.loadedReservations != null) {
            this.fragment.loadedReservations.clear();
        }
        this.fragment.loadData();
        this.fragment.refreshView.postDelayed(new ExpiredHeaderRefreshTask(this), 1000);
    }
}
