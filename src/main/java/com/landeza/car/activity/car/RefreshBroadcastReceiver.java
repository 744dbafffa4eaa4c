/*
 * Reacts to any broadcast it is registered for by making ViolationAutoFragment reload its car
 * configs, ignoring the intent's contents.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshBroadcastReceiver extends BroadcastReceiver {

    final ViolationAutoFragment fragment;

    RefreshBroadcastReceiver(ViolationAutoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadConfigs();
    }
}
