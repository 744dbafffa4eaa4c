/*
 * Switches MainActivity to the fragment named by a broadcast's "TAG" extra and marks the matching
 * tab as selected.
 */
package com.landeza.car.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class TagBroadcastReceiver extends BroadcastReceiver {
    final MainActivity activity;

    TagBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tag = intent.getStringExtra("TAG");
        // A missing or empty tag leaves the current screen unchanged.
        if (!TextUtils.isEmpty(tag)) {
            activity.showFragment(tag);
            activity.updateTabSelection(tag);
        }
    }
}
