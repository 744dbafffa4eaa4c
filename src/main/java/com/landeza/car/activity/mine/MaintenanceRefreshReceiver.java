/*
 * Broadcast receiver that reloads MaintenanActivity's reservations from the first page each time
 * it fires, whatever the intent's action or extras.
 */
package com.landeza.car.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MaintenanceRefreshReceiver extends BroadcastReceiver {
    final MaintenanActivity activity;

    MaintenanceRefreshReceiver(MaintenanActivity maintenanceactivity) {
        activity = maintenanceactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.pageNumber = 0;
        activity.loadReservations();
    }
}
