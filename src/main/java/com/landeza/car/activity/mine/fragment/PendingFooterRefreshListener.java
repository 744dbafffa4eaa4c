/*
 * Handles a footer pull on the pending list without loading anything. It only posts a task that
 * ends the footer animation.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class PendingFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final PendingFragment fragment;

    PendingFooterRefreshListener(PendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.fragment.refreshView.postDelayed(new PendingFooterRefreshTask(this), 1000);
    }
}
