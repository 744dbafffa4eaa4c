/*
 * Runnable posted by SaFooterRefreshListener that ends the footer refresh animation after its 100
 * ms delay.
 */
package com.landeza.car.activity.store;

class SaFooterRefreshTask implements Runnable {

    final SaFooterRefreshListener owner;

    SaFooterRefreshTask(SaFooterRefreshListener saFooterRefreshListener) {
        owner = saFooterRefreshListener;
    }

    @Override
    public void run() {
        owner.activity.refreshView.onFooterRefreshComplete();
    }
}
