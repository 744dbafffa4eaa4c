/*
 * Receives a broadcast that carries a serialized MasterInfo under "masterinfo". It stores that
 * object on the repair screen and calls refreshInfo.
 */
package com.landeza.car.activity.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.entitys.MasterInfo;

class MasterInfoReceiver extends BroadcastReceiver {
    final RepairActivity activity;

    MasterInfoReceiver(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            // If the extra is absent, masterInfo becomes null and refreshInfo still runs.
            activity.masterInfo = (MasterInfo) intent.getSerializableExtra("masterinfo");
            activity.refreshInfo();
        }
    }
}
