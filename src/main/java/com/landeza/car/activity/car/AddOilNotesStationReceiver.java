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
            // A broadcast without a data extra sets selectedPoi to null, and the station label
            // then keeps its old text.
            activity.selectedPoi = intent.getParcelableExtra("data");
            if (activity.selectedPoi != null) {
                activity.stationText.setText(activity.selectedPoi.getTitle());
            }
        }
    }
}
