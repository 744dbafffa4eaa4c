/*
 * Handles a retry tap by reloading records for the activity's current memberCar, which must not be
 * null.
 */
package com.landeza.car.activity.car;

import android.view.View;

class ReloadCarRecordsClickListener implements android.view.View.OnClickListener {
    ReloadCarRecordsClickListener(RecordHandler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        handler.activity.loadRecords(handler.activity.memberCar.getCarId());
    }

    final RecordHandler handler;
}
