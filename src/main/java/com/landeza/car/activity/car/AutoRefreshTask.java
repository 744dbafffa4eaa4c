/*
 * A Runnable that starts MianOilActivity's refreshView auto-refresh each time it is run.
 */
package com.landeza.car.activity.car;

class AutoRefreshTask implements Runnable {
    AutoRefreshTask(MianOilActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.refreshView.autoRefresh();
    }

    final MianOilActivity activity;
}
