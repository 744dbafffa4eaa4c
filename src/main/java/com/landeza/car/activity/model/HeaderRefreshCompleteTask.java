/*
 * SearchHeaderRefreshListener posts this task with a delay; when it runs, it ends the header
 * refresh on the popup's refresh view.
 */
package com.landeza.car.activity.model;

class HeaderRefreshCompleteTask implements Runnable {
    final SearchHeaderRefreshListener listener;

    HeaderRefreshCompleteTask(SearchHeaderRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshView.onHeaderRefreshComplete();
    }
}
