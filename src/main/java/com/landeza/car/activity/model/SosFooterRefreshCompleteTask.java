/*
 * SosFooterRefreshListener posts this task with a delay; when it runs, it ends the footer refresh
 * on the SOS address screen's refresh view.
 */
package com.landeza.car.activity.model;

class SosFooterRefreshCompleteTask implements Runnable {
    final SosFooterRefreshListener listener;

    SosFooterRefreshCompleteTask(SosFooterRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.onFooterRefreshComplete();
    }
}
