/*
 * Pull-up handler for the SearchActivity results: it calls handleSearch(false), unlike the true
 * that the new-search triggers pass, and schedules FooterRefreshCompleteTask2 one second later to
 * reset the footer.
 */
package com.landeza.car.activity.group;

import com.landeza.car.widget.PullToRefreshView;

class FooterRefreshListener3 implements PullToRefreshView.OnFooterRefreshListener {
    final SearchActivity activity;

    FooterRefreshListener3 ( SearchActivity searchActivity ) {
        this.activity = searchActivity;
    }

    @Override
    public void onFooterRefresh ( PullToRefreshView view ) {
        this.activity.handleSearch(false);
        this.activity.pullRefreshView.postDelayed(new FooterRefreshCompleteTask2(this), 1000);
    }
}
