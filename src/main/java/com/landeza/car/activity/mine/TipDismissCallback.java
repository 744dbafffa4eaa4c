/*
 * Button callback for the tip dialog built by UpdateCarInfoHandler: confirm dismisses the dialog,
 * and cancel is empty.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.common.util.DialogActionCallback;

class TipDismissCallback implements DialogActionCallback {
    final UpdateCarInfoHandler handler;

    TipDismissCallback(UpdateCarInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        handler.activity.tipDialog.dismiss();
    }

    @Override
    public void onCancel() {

    }
}
