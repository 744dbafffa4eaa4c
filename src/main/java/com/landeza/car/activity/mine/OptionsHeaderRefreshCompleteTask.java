/*
 * Runnable that OptionsHeaderRefreshListener posts with a one-second delay to call
 * onHeaderRefreshComplete on the options refresh view.
 */
package com.landeza.car.activity.mine;

class OptionsHeaderRefreshCompleteTask implements Runnable {
    final OptionsHeaderRefreshListener listener;

    OptionsHeaderRefreshCompleteTask(OptionsHeaderRefreshListener optionsheaderrefreshlistener) {
        listener = optionsheaderrefreshlistener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.onHeaderRefreshComplete();
    }
}
