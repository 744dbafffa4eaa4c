/*
 * Handles a footer pull on the accept list without loading another page: it only posts a task that
 * ends the footer animation.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class AcceptFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final AcceptFragment fragment;

    AcceptFooterRefreshListener(AcceptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The footer spinner stays visible for one fixed second before being dismissed.
        this.fragment.refreshView.postDelayed(new AcceptFooterRefreshTask(this), 1000);
    }
}
