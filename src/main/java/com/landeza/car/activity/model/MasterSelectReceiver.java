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
        // booking screen (com.landeza.car.maintenance), then finishes. An extra that is absent is
        // passed on as null.
        Intent data = new Intent();
        data.putExtra("masterId", intent.getStringExtra("masterId"));
        data.putExtra("masterName", intent.getStringExtra("masterName"));
        activity.setResult(2, data);
        for (MasterInfo master : activity.masters)
            if (master.id.equals(data.getStringExtra("masterId")))
                activity.sendBroadcast(new Intent("com.landeza.car.maintenance").putExtra("masterinfo", master));
        activity.finish();
    }

    final MasterActivity activity;
}
