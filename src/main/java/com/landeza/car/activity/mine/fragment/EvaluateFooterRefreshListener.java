/*
 * Handles a footer pull on the evaluate list by calling loadData without clearing the held list,
 * then ending the footer animation one second later.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class EvaluateFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final EvaluateFragment fragment;

    EvaluateFooterRefreshListener(EvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        this.fragment.loadData();
        this.fragment.refreshView.postDelayed(new EvaluateFooterRefreshTask(this), 1000);
    }
}
