/*
 * Broadcast receiver that finishes the ValidateCodeBrandActivity it was built with on every intent
 * it receives, whatever the action or extras.
 */
package com.landeza.car.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final ValidateCodeBrandActivity activity;
    FinishReceiver(ValidateCodeBrandActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
