/*
 * Handles a click on StoreActivity by closing its popups through dismissPopups; nothing is
 * reloaded.
 */
package com.landeza.car.activity.store;

import android.view.View;

class StoreRefreshClickListener implements View.OnClickListener {
    final StoreActivity activity;

    StoreRefreshClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopups();
    }
}
