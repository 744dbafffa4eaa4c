/*
 * On a pull-down, restarts news paging at page 1 with an emptied list so the reply callback's
 * append starts fresh, reloads, and stops the header spinner after one second.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class NewsHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final NewsFragment owner;

    NewsHeaderRefreshListener(NewsFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        owner.newsData = null;
        owner.page = 1;
        owner.newsList.clear();
        owner.loadNews();
        owner.refreshView.postDelayed(new NewsHeaderRunnable(this), 1000);
    }
}
