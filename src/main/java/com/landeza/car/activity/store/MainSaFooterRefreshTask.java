/*
 * Runnable posted by MainSaFooterRefreshListener that ends the footer refresh animation on the
 * activity's PullToRefreshView once its 100 ms delay has passed.
 */
package com.landeza.car.activity.store;

class MainSaFooterRefreshTask implements Runnable {

    final MainSaFooterRefreshListener owner;

     MainSaFooterRefreshTask(MainSaFooterRefreshListener mainSaFooterRefreshListener) {
        owner = mainSaFooterRefreshListener;
    }

    @Override
    public void run() {
        owner.activity.refreshView.onFooterRefreshComplete();
    }
}
