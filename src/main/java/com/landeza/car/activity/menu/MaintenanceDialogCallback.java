package com.landeza.car.activity.menu;

import com.landeza.car.util.DialogChoiceCallback;

/**
 * Deletes the maintenance record on confirm. Cancel does nothing here.
 */
class MaintenanceDialogCallback implements DialogChoiceCallback {

    final MaintenanceActivity activity;

    MaintenanceDialogCallback(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCancel() {
        return false;
    }

    @Override
    public boolean onConfirm() {
        activity.deleteMaintenance();
        return false;
    }
}
