/*
 * Runnable posted one second after a footer pull on the accept list, ending that pull-to-refresh
 * view's footer animation.
 */
package com.landeza.car.activity.mine.fragment;

class AcceptFooterRefreshTask implements Runnable {
    final AcceptFooterRefreshListener listener;

    AcceptFooterRefreshTask(AcceptFooterRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.refreshView.onFooterRefreshComplete();
    }
}
