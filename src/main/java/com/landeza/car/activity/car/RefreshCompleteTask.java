/*
 * Runnable posted by HeaderRefreshListener that ends the pull-to-refresh animation, reaching the
 * refresh view through the listener's activity.
 */
package com.landeza.car.activity.car;

class RefreshCompleteTask implements Runnable {
    final HeaderRefreshListener listener;

    RefreshCompleteTask(HeaderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {// 结束刷新
        listener.activity.refreshView.onHeaderRefreshComplete();
    }
}
