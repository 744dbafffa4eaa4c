package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast ends the activity with result 2, carrying masterId and masterName. Missing extras
 * are passed on as null.
 */
class MainSaListReceiver extends BroadcastReceiver {

    final MainSaListActivity activity;

    MainSaListReceiver(MainSaListActivity thisactivity) {
        activity = thisactivity;
    }

    @Override
    public void onReceive(Context arg0, Intent arg1) {
        Intent intent = new Intent();
        intent.putExtra("masterId", arg1.getStringExtra("masterId"));
        intent.putExtra("masterName", arg1.getStringExtra("masterName"));
        activity.setResult(2, intent);
        activity.finish();
    }
}
