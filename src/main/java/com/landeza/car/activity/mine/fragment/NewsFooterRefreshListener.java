/*
 * On a pull-up, asks the news fragment to load more and stops the footer spinner one second later,
 * independent of when the reply arrives.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class NewsFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
    final NewsFragment owner;

    NewsFooterRefreshListener(NewsFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        owner.loadNews();
        owner.refreshView.postDelayed(new NewsFooterRunnable(this), 1000);
    }
}
