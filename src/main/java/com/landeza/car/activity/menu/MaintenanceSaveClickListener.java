/*
 * Click listener that starts a maintenance save through saveRecord, the same entry the confirm
 * dialogs of this package use.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class MaintenanceSaveClickListener implements View.OnClickListener {

    final MaintenanceActivity activity;

    MaintenanceSaveClickListener(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveRecord();
    }
}
