package com.landeza.car.activity.store;

import android.view.View;

/**
 * With a known city it reloads its stores; otherwise it starts locating again.
 */
class RetryClickListener implements View.OnClickListener {
    final StorePageFragment fragment;

    RetryClickListener(StorePageFragment this$0) {
        fragment = this$0;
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
