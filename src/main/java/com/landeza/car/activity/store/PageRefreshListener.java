/*
 * Pull-down refresh handler for StorePageFragment. It reloads stores for the chosen city, or
 * starts the location lookup again when no city has been resolved.
 */
package com.landeza.car.activity.store;

import com.landeza.car.widget.PullToRefreshView;

class PageRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
    final StorePageFragment fragment;

    PageRefreshListener(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (fragment.city != null) {
            fragment.loadStores(fragment.city.id);
        } else {
            fragment.initLocation();
        }
    }
}
