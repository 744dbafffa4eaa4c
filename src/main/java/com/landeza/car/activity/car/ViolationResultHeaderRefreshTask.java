/*
 * Stops the header refresh animation on the activity's pull-to-refresh view when run.
 */
package com.landeza.car.activity.car;

class ViolationResultHeaderRefreshTask implements Runnable {

    final ViolationResultHeaderRefreshListener listener;

    ViolationResultHeaderRefreshTask(ViolationResultHeaderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.onHeaderRefreshComplete();
    }
}
