/*
 * Runnable that, when run, puts the activity's pull-to-refresh view into its header-refreshing
 * state.
 */
package com.landeza.car.activity.question;

class RaidersItemListRefreshTask implements Runnable {
    final RaidersItemListActivity activity;

    RaidersItemListRefreshTask(RaidersItemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.headerRefreshing();
    }
}
