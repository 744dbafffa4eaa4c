/*
 * Ends the notify fragment's footer refresh animation; the footer listener posts it with a
 * one-second delay.
 */
package com.landeza.car.activity.mine.fragment;

class NewsNotifyFooterRunnable implements Runnable {
    final NewsNotifyFooterListener owner;

    NewsNotifyFooterRunnable(NewsNotifyFooterListener footerListener) {
        owner=footerListener;
    }

    @Override
    public void run() {
        owner.owner.refreshView.onFooterRefreshComplete();
    }
}
