/*
 * Broadcast receiver that copies a chosen master into StoreReserveActivity. The masterName extra
 * goes to the master text view and the masterId extra to the masterId field.
 */
package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.landeza.car.util.Logger;

class MasterInfoReceiver2 extends BroadcastReceiver {
    final StoreReserveActivity activity;

    MasterInfoReceiver2(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logHttp("onReceive");
        if (intent != null) {
            // Each extra is applied on its own, so an empty or missing one leaves the existing
            // value unchanged.
            if (!TextUtils.isEmpty(intent.getStringExtra("masterName"))) {
                activity.masterText.setText(intent.getStringExtra("masterName"));
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("masterId"))) {
                activity.masterId = intent.getStringExtra("masterId");
            }
        }
    }
}
