/*
 * On a pull-up in the pay list, only schedules the footer spinner to stop after one second; no
 * data request is made here.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class PayFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final PayFragment owner;

    PayFooterRefreshListener(PayFragment orderFragment) {
        owner=orderFragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        owner.refreshView.postDelayed(new PayFooterRunnable(this), 1000);
    }
}
