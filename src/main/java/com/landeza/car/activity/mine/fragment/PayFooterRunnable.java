/*
 * Ends the pay fragment's footer refresh animation, posted one second after a pull-up by the
 * footer listener.
 */
package com.landeza.car.activity.mine.fragment;

class PayFooterRunnable implements Runnable {
    final PayFooterRefreshListener owner;

    PayFooterRunnable(PayFooterRefreshListener footerRefreshListener) {
        owner=footerRefreshListener;
    }

    @Override
    public void run() {
        owner.owner.refreshView.onFooterRefreshComplete();
    }
}
