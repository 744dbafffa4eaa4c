/*
 * Handles a header pull on the pending list by emptying the full and filtered reservation lists,
 * reloading, and ending the header animation after one second.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class PendingHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final PendingFragment fragment;

    PendingHeaderRefreshListener(PendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (this.fragment.reservations != null) {
            this.fragment.reservations.clear();
        }
        if (this.fragment.pendingList != null) {
            // Clearing pendingList keeps the handler's appended rows from repeating after the
            // reload.
            this.fragment.pendingList.clear();
        }
        this.fragment.loadData();
        this.fragment.refreshView.postDelayed(new PendingHeaderRefreshTask(this), 1000);
    }
}
