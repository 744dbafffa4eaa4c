/*
 * Runnable posted one second after a footer pull on the pending list, ending that pull-to-refresh
 * view's footer animation.
 */
package com.landeza.car.activity.mine.fragment;

class PendingFooterRefreshTask implements Runnable {
    final PendingFooterRefreshListener listener;

    PendingFooterRefreshTask(PendingFooterRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshView.onFooterRefreshComplete();
    }
}
