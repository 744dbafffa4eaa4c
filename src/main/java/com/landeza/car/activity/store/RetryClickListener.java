/*
 * Retry handler with the same branching as pull-to-refresh: it reloads stores for the known city,
 * or otherwise starts the location lookup again.
 */
package com.landeza.car.activity.store;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final StorePageFragment fragment;

    RetryClickListener(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.city != null) {
            fragment.loadStores(fragment.city.id);
        } else {
            fragment.initLocation();
        }
    }
}
