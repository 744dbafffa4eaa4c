/*
 * Runnable posted one second after a header pull on the expired list, ending that pull-to-refresh
 * view's header animation.
 */
package com.landeza.car.activity.mine.fragment;

class ExpiredHeaderRefreshTask implements Runnable {
    final ExpiredHeaderRefreshListener listener;

    ExpiredHeaderRefreshTask(ExpiredHeaderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshView.onHeaderRefreshComplete();
    }
}
