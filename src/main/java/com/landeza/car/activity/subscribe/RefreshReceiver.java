/*
 * Broadcast receiver that reloads the current order by calling loadOrder with the activity's
 * maintenanceId, whatever intent it receives.
 */
package com.landeza.car.activity.subscribe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

    final SubscribeInfoNeedPayActivity activity;

    RefreshReceiver(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        activity.loadOrder(activity.maintenanceId);
    }
}
