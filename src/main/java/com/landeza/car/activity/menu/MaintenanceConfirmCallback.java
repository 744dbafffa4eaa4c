/*
 * Two-choice dialog callback on the maintenance screen. The left choice saves the record; the
 * right choice closes confirmDialog when it exists and resets the save state.
 */
package com.landeza.car.activity.menu;

import com.landeza.car.util.DialogChoiceCallback;

class MaintenanceConfirmCallback implements DialogChoiceCallback {

    final MaintenanceActivity activity;

    MaintenanceConfirmCallback(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onRightChoice() {
        if (activity.confirmDialog != null) {
            activity.confirmDialog.dismiss();
        }
        activity.resetSaveState();
        return false;
    }

    @Override
    public boolean onLeftChoice() {
        activity.saveRecord();
        return false;
    }
}
