/*
 * Runnable that calls onFooterRefreshComplete on the refreshView of the activity held by the given
 * FromMainFooterRefreshListener.
 */
package com.landeza.car.activity.subscribe;

class FooterRefreshRunnable implements Runnable {

    final FromMainFooterRefreshListener holder;

    FooterRefreshRunnable(FromMainFooterRefreshListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.refreshView.onFooterRefreshComplete();
    }
}
