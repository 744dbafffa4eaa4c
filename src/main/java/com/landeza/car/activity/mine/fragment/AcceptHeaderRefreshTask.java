/*
 * Runnable posted one second after a header pull on the accept list, ending that pull-to-refresh
 * view's header animation.
 */
package com.landeza.car.activity.mine.fragment;

class AcceptHeaderRefreshTask implements Runnable {
    final AcceptHeaderRefreshListener listener;

    AcceptHeaderRefreshTask(AcceptHeaderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshView.onHeaderRefreshComplete();
    }
}
