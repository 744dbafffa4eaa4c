/*
 * Broadcast receiver that ends SaListActivity with result code 2, copying masterId and masterName
 * from the broadcast. This matches what a row tap returns outside mode 3.
 */
package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SaListReceiver extends BroadcastReceiver {

    final SaListActivity activity;

    SaListReceiver(SaListActivity activity) {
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
