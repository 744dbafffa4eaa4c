/*
 * Handles the two buttons of the prompt dialog that DialogHandler shows: either button dismisses
 * the activity's loadingDialog, and confirm also starts AddCarActivity and sets needRefresh.
 */
package com.landeza.car.activity.car;

import android.content.Intent;

import com.landeza.car.util.DialogActionCallback;

class AddCarDialogCallback2 implements DialogActionCallback {
    AddCarDialogCallback2(DialogHandler handler) {
        this.handler = handler;
    }

    public void onConfirm() {
        handler.activity.loadingDialog.dismiss();
        Intent intent = new Intent(handler.activity, AddCarActivity.class);
        handler.activity.startActivity(intent);
        handler.activity.needRefresh = true;
    }

    public void onCancel() {
        handler.activity.loadingDialog.dismiss();
    }

    final DialogHandler handler;
}
