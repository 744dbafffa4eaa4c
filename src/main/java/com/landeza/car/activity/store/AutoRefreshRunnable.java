/*
 * Runnable that calls autoRefresh on the fragment's refresh view, starting a refresh without a
 * user pull.
 */
package com.landeza.car.activity.store;

class AutoRefreshRunnable implements Runnable {
    final StorePageFragment fragment;

    AutoRefreshRunnable(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshView.autoRefresh();
    }
}
