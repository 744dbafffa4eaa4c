/*
 * Runnable that ends SaListActivity's header refresh animation on a 100 ms timer.
 */
package com.landeza.car.activity.store;

class SaHeaderRefreshTask implements Runnable {

    final SaHeaderRefreshListener owner;

    SaHeaderRefreshTask(SaHeaderRefreshListener h) {
        owner = h;
    }

    @Override
    public void run() {
        owner.activity.refreshView.onHeaderRefreshComplete();
    }
}
