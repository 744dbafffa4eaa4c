/*
 * Ends the pay fragment's header refresh animation, posted one second after a pull-down by the
 * header listener.
 */
package com.landeza.car.activity.mine.fragment;

class PayHeaderRunnable implements Runnable {
    final PayHeaderRefreshListener owner;

    PayHeaderRunnable(PayHeaderRefreshListener payHeaderRefreshListener) {
        owner=payHeaderRefreshListener;
    }

    @Override
    public void run() {
        owner.owner.refreshView.onHeaderRefreshComplete();
    }
}
