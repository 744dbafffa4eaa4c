/*
 * Rebuilds SelectDateActivity's calendar whenever a broadcast reaches this receiver; the intent's
 * action and extras are not read.
 */
package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SelectDateReceiver extends BroadcastReceiver {
    final SelectDateActivity activity;

    SelectDateReceiver(SelectDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.initCalendar();
    }
}
