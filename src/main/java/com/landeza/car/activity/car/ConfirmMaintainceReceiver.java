/*
 * Broadcast receiver tied to the maintenance-confirmation screen; its onReceive body is empty, so
 * any broadcast it is registered for has no effect.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ConfirmMaintainceActivity receiver
 * 
 */
class ConfirmMaintainceReceiver extends BroadcastReceiver {

    final ConfirmMaintainceActivity activity;

    ConfirmMaintainceReceiver(ConfirmMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }

}
