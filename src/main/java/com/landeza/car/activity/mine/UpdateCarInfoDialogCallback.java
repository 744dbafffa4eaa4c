/*
 * Buttons of the binding-info dialog built by handler message 1. Confirm closes that dialog
 * through activity.loadingDialog, where it is stored, and cancel does nothing.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.util.DialogActionCallback;

class UpdateCarInfoDialogCallback implements DialogActionCallback {

    final UpdateCarInfoHandler2 handler;

    UpdateCarInfoDialogCallback(UpdateCarInfoHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        handler.activity.loadingDialog.dismiss();
    }

    @Override
    public void onCancel() {

    }

}
