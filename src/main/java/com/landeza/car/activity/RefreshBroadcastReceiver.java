/*
 * Reloads MainActivity's account info on every broadcast it receives, ignoring the intent's action
 * and extras.
 */
package com.landeza.car.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    RefreshBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadAccountInfo();
    }
}
