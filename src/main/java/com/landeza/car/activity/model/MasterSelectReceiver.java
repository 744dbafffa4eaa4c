package com.landeza.car.activity.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MasterSelectReceiver extends BroadcastReceiver
{
    MasterSelectReceiver(MasterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Sends masterId and masterName back with result code 2, then finishes. An extra that is
        // absent is passed on as null.
        Intent data = new Intent();
        data.putExtra("masterId", intent.getStringExtra("masterId"));
        data.putExtra("masterName", intent.getStringExtra("masterName"));
        activity.setResult(2, data);
        activity.finish();
    }

    final MasterActivity activity;
}
