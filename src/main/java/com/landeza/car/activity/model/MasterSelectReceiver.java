package com.landeza.car.activity.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.entitys.MasterInfo;

class MasterSelectReceiver extends BroadcastReceiver
{
    MasterSelectReceiver(MasterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Sends masterId and masterName back with result code 2, hands the listed master to the
        // booking screens (the same Intent under com.landeza.car.maintenance and
        // com.landeza.car.repair, as MasterInfoActivity does), then finishes. An extra that is
        // absent is passed on as null.
        Intent data = new Intent();
        data.putExtra("masterId", intent.getStringExtra("masterId"));
        data.putExtra("masterName", intent.getStringExtra("masterName"));
        activity.setResult(2, data);
        for (MasterInfo master : activity.masters)
            if (master.id.equals(data.getStringExtra("masterId"))) {
                Intent picked = new Intent("com.landeza.car.maintenance").putExtra("masterinfo", master);
                activity.sendBroadcast(picked);
                activity.sendBroadcast(picked.setAction("com.landeza.car.repair"));
            }
        activity.finish();
    }

    final MasterActivity activity;
}
