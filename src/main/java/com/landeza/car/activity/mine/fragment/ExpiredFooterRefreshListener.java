package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class ExpiredFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final ExpiredFragment fragment;

    ExpiredFooterRefreshListener(ExpiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Reloads the data, then ends the footer animation after one second. The shown rows are
        // cleared first, as the handler appends filtered rows rather than replacing them.
        this.fragment.loadedReservations.clear();
        this.fragment.loadData();
        this.fragment.refreshView.postDelayed(new ExpiredFooterRefreshTask(this), 1000);
    }
}
