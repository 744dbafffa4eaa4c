/*
 * Confirm dialog actions raised from a maintenance save reply. Confirming sets updateMileageFlag
 * to 1 and saves again, and either choice closes dateDialog, which holds this confirm dialog.
 */
package com.landeza.car.activity.menu;

import com.landeza.car.util.DialogActionCallback;

class MaintenanceConfirmDialogListener implements DialogActionCallback {

    final MaintenanceSaveCallback parent;

    MaintenanceConfirmDialogListener(MaintenanceSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.updateMileageFlag = 1;
        parent.activity.saveRecord();
        parent.activity.dateDialog.dismiss();
    }

    @Override
    public void onCancel() {
        parent.activity.dateDialog.dismiss();
    }
}
