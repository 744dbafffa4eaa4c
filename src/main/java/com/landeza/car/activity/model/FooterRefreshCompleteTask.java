/*
 * SearchFooterRefreshListener posts this task with a delay; when it runs, it ends the footer
 * refresh on the popup's refresh view.
 */
package com.landeza.car.activity.model;

class FooterRefreshCompleteTask implements Runnable {
    final SearchFooterRefreshListener listener;

    FooterRefreshCompleteTask(SearchFooterRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.onFooterRefreshComplete();
    }
}
