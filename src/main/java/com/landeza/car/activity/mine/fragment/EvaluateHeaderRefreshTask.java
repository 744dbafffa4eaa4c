/*
 * Runnable posted one second after a header pull on the evaluate list, ending that pull-to-refresh
 * view's header animation.
 */
package com.landeza.car.activity.mine.fragment;

class EvaluateHeaderRefreshTask implements Runnable {
    final EvaluateHeaderRefreshListener listener;

    EvaluateHeaderRefreshTask(EvaluateHeaderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshView.onHeaderRefreshComplete();
    }
}
