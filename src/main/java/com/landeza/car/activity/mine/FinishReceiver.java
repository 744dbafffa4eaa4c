/*
 * Broadcast receiver that finishes the plate-entry activity whenever it receives any intent; the
 * intent's action and extras are not inspected.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

    final NewAddCarPlateActivity activity;

    FinishReceiver(NewAddCarPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((Activity) activity.mContext).finish();
    }
}
