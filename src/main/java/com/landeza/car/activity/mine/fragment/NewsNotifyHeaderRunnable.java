/*
 * Ends the notify fragment's header refresh animation one second after the header listener starts
 * a reload.
 */
package com.landeza.car.activity.mine.fragment;

class NewsNotifyHeaderRunnable implements Runnable {
    final NewsNotifyHeaderListener owner;

    NewsNotifyHeaderRunnable(NewsNotifyHeaderListener headerListener) {
        owner=headerListener;
    }

    @Override
    public void run() {
        owner.owner.refreshView.onHeaderRefreshComplete();
    }
}
