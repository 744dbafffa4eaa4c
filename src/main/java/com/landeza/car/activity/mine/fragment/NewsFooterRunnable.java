/*
 * Ends the news fragment's footer refresh animation; the footer listener posts it with a
 * one-second delay.
 */
package com.landeza.car.activity.mine.fragment;

class NewsFooterRunnable implements Runnable {
    final NewsFooterRefreshListener owner;

    NewsFooterRunnable(NewsFooterRefreshListener footerRefreshListener) {
        owner=footerRefreshListener;
    }

    @Override
    public void run() {
        owner.owner.refreshView.onFooterRefreshComplete();
    }
}
