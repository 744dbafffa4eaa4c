/*
 * When run, tells the activity's refreshView that the header refresh has finished, reaching the
 * activity through the FromMainRefreshListener it holds.
 */
package com.landeza.car.activity.subscribe;

class HeaderRefreshRunnable implements Runnable {
    final FromMainRefreshListener owner;

    HeaderRefreshRunnable(FromMainRefreshListener param) {
        this.owner = param;
    }

    @Override
    public void run() {
        this.owner.activity.refreshView.onHeaderRefreshComplete();
    }
}
