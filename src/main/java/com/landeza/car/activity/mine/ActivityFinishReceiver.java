/*
 * Broadcast receiver that finishes the ChangePhoneNumActivity it holds for any intent it receives.
 * The intent's action and extras are never read.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActivityFinishReceiver extends BroadcastReceiver {
    final ChangePhoneNumActivity activity;

    ActivityFinishReceiver(ChangePhoneNumActivity p_activity) {
        activity = p_activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
