/*
 * Runnable that starts a header refresh on TroubleInfoActivity's refreshView when it runs.
 */
package com.landeza.car.activity.group;

class HeaderRefreshTask implements Runnable {
    final TroubleInfoActivity activity;

    HeaderRefreshTask ( TroubleInfoActivity troubleInfoActivity ) {
        this.activity = troubleInfoActivity;
    }

    @Override
    public void run() {
        this.activity.refreshView.headerRefreshing();
    }
}
