/*
 * Ends the news fragment's header refresh animation one second after the header listener starts a
 * reload.
 */
package com.landeza.car.activity.mine.fragment;

class NewsHeaderRunnable implements Runnable {
    final NewsHeaderRefreshListener owner;

    NewsHeaderRunnable(NewsHeaderRefreshListener headerRefreshListener) {
        owner=headerRefreshListener;
    }

    @Override
    public void run() {
        owner.owner.refreshView.onHeaderRefreshComplete();
    }
}
