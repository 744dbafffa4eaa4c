/*
 * Logs a tracking point and then acts as the back key on ShowStoreOnMapActivity when its view is
 * clicked.
 */
package com.landeza.car.activity.store;

import android.view.View;

import com.landeza.car.util.NetUtils;

class MapBackClickListener implements View.OnClickListener {
    final ShowStoreOnMapActivity activity;

    MapBackClickListener(ShowStoreOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("217-2");
        activity.onBackPressed();
    }
}
