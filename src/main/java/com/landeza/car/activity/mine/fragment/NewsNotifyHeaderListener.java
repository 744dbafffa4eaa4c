/*
 * On a pull-down in the notification list, drops the last page data, resets paging to 1, empties
 * the list, reloads, and stops the header spinner after one second.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.widget.PullToRefreshView;

class NewsNotifyHeaderListener implements PullToRefreshView.OnHeaderRefreshListener {
    final NewsNotifyFragment owner;

    NewsNotifyHeaderListener(NewsNotifyFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        owner.newsData = null;
        owner.page = 1;
        owner.notifications.clear();
        owner.loadNotifications();
        owner.refreshView.postDelayed(new NewsNotifyHeaderRunnable(this), 1000);
    }
}
