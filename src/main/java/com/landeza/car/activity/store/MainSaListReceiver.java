/*
 * Broadcast receiver that ends MainSaListActivity with result code 2, copying the masterId and
 * masterName string extras from the broadcast. This is the same result shape a row tap produces.
 */
package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainSaListReceiver extends BroadcastReceiver {

    final MainSaListActivity activity;

    MainSaListReceiver(MainSaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        Intent intent = new Intent();
        intent.putExtra("masterId", data.getStringExtra("masterId"));
        intent.putExtra("masterName", data.getStringExtra("masterName"));
        activity.setResult(2, intent);
        activity.finish();
    }
}
