package com.landeza.car.activity.store;

/**
 * Starts the header refresh by code; it touches a view, so it must run on the UI thread.
 */
class AutoRefreshRunnable implements Runnable {
    final StorePageFragment fragment;

    AutoRefreshRunnable(StorePageFragment this$0) {
        fragment = this$0;
    }

    @Override
    public void run() {
        fragment.refreshView.autoRefresh();
    }
}
