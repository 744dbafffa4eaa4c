/*
 * Broadcast receiver bound to a StorePageFragment. Its onReceive takes no action on the fragment
 * or the incoming intent.
 */
package com.landeza.car.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StorePageReceiver extends BroadcastReceiver {
    final StorePageFragment fragment;

    StorePageReceiver(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent data) {
    }
}
