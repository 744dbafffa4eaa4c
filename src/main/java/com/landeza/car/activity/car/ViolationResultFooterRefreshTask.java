/*
 * Stops the footer refresh animation on the activity's pull-to-refresh view when run.
 */
package com.landeza.car.activity.car;

class ViolationResultFooterRefreshTask implements Runnable {

    final ViolationResultFooterRefreshListener listener;

    ViolationResultFooterRefreshTask(ViolationResultFooterRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.onFooterRefreshComplete();
    }
}
