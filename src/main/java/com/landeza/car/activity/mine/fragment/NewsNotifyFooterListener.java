/*
 * On a pull-up in the notification list, logs a fixed point, asks the notify fragment to load more
 * notifications, and ends the footer spinner one second later regardless of the reply.
 */
package com.landeza.car.activity.mine.fragment;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class NewsNotifyFooterListener implements PullToRefreshView.OnFooterRefreshListener {
    final NewsNotifyFragment owner;

    NewsNotifyFooterListener(NewsNotifyFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        NetUtils.logPoint("124-3");
        owner.loadNotifications();
        owner.refreshView.postDelayed(new NewsNotifyFooterRunnable(this), 1000);
    }
}
