package com.landeza.car.activity.car;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddOilNotesStationReceiver extends BroadcastReceiver {

    final AddOilNotesActivity activity;

    AddOilNotesStationReceiver(AddOilNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A broadcast without a data extra sets selectedStation to null, and the station label
            // then keeps its old text.
            activity.selectedStation = intent.getParcelableExtra("data");
            if (activity.selectedStation != null) {
                activity.stationView.setText(activity.selectedStation.getTitle());
            }
        }
    }
}
