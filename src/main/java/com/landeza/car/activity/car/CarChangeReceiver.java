/*
 * A broadcast receiver that restarts MiantenanceRecordActivity's record list on any broadcast. It
 * sets the page counter back to 1, clears the grouped records and loads the current car's records
 * again.
 */
package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CarChangeReceiver extends BroadcastReceiver {
    CarChangeReceiver(MiantenanceRecordActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        activity.currentPage = 1;
        activity.recordsByMonth.clear();
        activity.loadRecords(activity.memberCar.getCarId());
    }

    final MiantenanceRecordActivity activity;
}
