/*
 * Runnable posted one second after a footer pull on the evaluate list, ending that pull-to-refresh
 * view's footer animation.
 */
package com.landeza.car.activity.mine.fragment;

class EvaluateFooterRefreshTask implements Runnable {
    final EvaluateFooterRefreshListener listener;

    EvaluateFooterRefreshTask(EvaluateFooterRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshView.onFooterRefreshComplete();
    }
}
