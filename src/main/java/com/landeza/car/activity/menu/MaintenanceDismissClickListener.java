/*
 * Click listener that only closes the maintenance screen's dateDialog, leaving outDate and the
 * shown date unchanged.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class MaintenanceDismissClickListener implements View.OnClickListener {

    final MaintenanceActivity activity;

    MaintenanceDismissClickListener(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dateDialog.dismiss();
    }
}
