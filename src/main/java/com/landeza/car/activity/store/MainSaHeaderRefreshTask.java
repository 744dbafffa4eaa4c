/*
 * Runnable that ends the header refresh animation. It fires on a 100 ms timer, not when the load's
 * callback arrives.
 */
package com.landeza.car.activity.store;

class MainSaHeaderRefreshTask implements Runnable {

    final MainSaHeaderRefreshListener owner;

    MainSaHeaderRefreshTask(MainSaHeaderRefreshListener mainSaHeaderRefreshListener) {
        owner = mainSaHeaderRefreshListener;
    }

    @Override
    public void run() {
        owner.activity.refreshView.onHeaderRefreshComplete();
    }
}
