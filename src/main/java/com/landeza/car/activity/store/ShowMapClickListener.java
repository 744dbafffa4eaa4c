/*
 * Records a log point and opens ShowStoreOnMapActivity at the store's latitude and longitude, but
 * only when the store has a usable distance string.
 */
package com.landeza.car.activity.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.landeza.car.util.NetUtils;

final class ShowMapClickListener implements View.OnClickListener {
    final TestStoreDetailActivity activity;

    ShowMapClickListener(TestStoreDetailActivity testStoreDetailActivity) {
        this.activity = testStoreDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NetUtils.logPoint("165-9");
        Intent intent = new Intent(this.activity, ShowStoreOnMapActivity.class);
        // The map opens only if storeIndex exists and its distance is non-empty and contains
        // neither of the two marker words; otherwise the tap just logs.
        if (!(this.activity.storeIndex == null || TextUtils.isEmpty(this.activity.storeIndex.getDistance()) || this.activity.storeIndex.getDistance().contains("火星") || this.activity.storeIndex.getDistance().contains("区域"))) {
            intent.putExtra("lat", this.activity.storeIndex.getLat());
            intent.putExtra("lon", this.activity.storeIndex.getLng());
            this.activity.startActivity(intent);
        }
    }
}
