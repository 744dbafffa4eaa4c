/*
 * Runnable posted one second after a header pull on the pending list, ending that pull-to-refresh
 * view's header animation.
 */
package com.landeza.car.activity.mine.fragment;

class PendingHeaderRefreshTask implements Runnable {
    final PendingHeaderRefreshListener listener;

    PendingHeaderRefreshTask(PendingHeaderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshView.onHeaderRefreshComplete();
    }
}
