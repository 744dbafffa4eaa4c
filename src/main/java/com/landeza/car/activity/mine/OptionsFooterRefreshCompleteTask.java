/*
 * Runnable that OptionsFooterRefreshListener posts with a one-second delay to call
 * onFooterRefreshComplete on the options refresh view.
 */
package com.landeza.car.activity.mine;

class OptionsFooterRefreshCompleteTask implements Runnable {
    final OptionsFooterRefreshListener listener;

    OptionsFooterRefreshCompleteTask(OptionsFooterRefreshListener optionsfooterrefreshlistener) {
        listener = optionsfooterrefreshlistener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.onFooterRefreshComplete();
    }
}
