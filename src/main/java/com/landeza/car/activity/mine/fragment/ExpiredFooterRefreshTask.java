/*
 * Runnable posted one second after a footer pull on the expired list, ending that pull-to-refresh
 * view's footer animation.
 */
package com.landeza.car.activity.mine.fragment;

class ExpiredFooterRefreshTask implements Runnable {
    final ExpiredFooterRefreshListener listener;

    ExpiredFooterRefreshTask(ExpiredFooterRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshView.onFooterRefreshComplete();
    }
}
