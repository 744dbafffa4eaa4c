/*
 * Receives the place chosen in the search popup and shows its title and address on the SOS screen.
 */
package com.landeza.car.activity.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amap.api.services.core.PoiItem;

class SosPoiReceiver extends BroadcastReceiver {
    final SosActivity activity;

    SosPoiReceiver(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The "data" key matches what PoiItemClickListener puts in the bundle. A missing extra
            // sets selectedPoi to null and leaves the text unchanged.
            activity.selectedPoi = (PoiItem) intent.getParcelableExtra("data");
            if (activity.selectedPoi != null) {
                // The detail line joins city, area name and snippet with no separators.
                activity.showAddressText(activity.selectedPoi.getTitle(), activity.selectedPoi.getCityName() + activity
                        .selectedPoi.getAdName() + activity.selectedPoi.getSnippet());
            }
        }
    }
}
