/*
 * Two-choice dialog callback where the left choice deletes the current maintenance record and the
 * right choice does nothing.
 */
package com.landeza.car.activity.menu;

import com.landeza.car.util.DialogChoiceCallback;

class MaintenanceDialogCallback implements DialogChoiceCallback {

    final MaintenanceActivity activity;

    MaintenanceDialogCallback(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onRightChoice() {
        return false;
    }

    @Override
    public boolean onLeftChoice() {
        activity.deleteMaintenance();
        return false;
    }
}
