/*
 * Receives a chosen-master broadcast for MaintenanceActivity. It stores the Serializable
 * "masterinfo" extra as selectedMaster and reapplies fillDefaults. If the extra is absent,
 * selectedMaster becomes null.
 */
package com.landeza.car.activity.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.entitys.MasterInfo;

class MasterReceiver extends BroadcastReceiver
{
    MasterReceiver(MaintenanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent != null)
        {
            activity.selectedMaster = (MasterInfo) intent.getSerializableExtra("masterinfo");
            activity.fillDefaults();
        }
    }

    final MaintenanceActivity activity;
}
