/*
 * Handles a header pull on the evaluate list by calling loadData without clearing the held list
 * first, then ending the header animation one second later.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class EvaluateHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final EvaluateFragment fragment;

    EvaluateHeaderRefreshListener(EvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.fragment.loadData();
        this.fragment.refreshView.postDelayed(new EvaluateHeaderRefreshTask(this), 1000);
    }
}
