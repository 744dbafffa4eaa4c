/*
 * Callbacks for cancelDialog. Confirming calls cancelOrder and then dismisses the dialog, while
 * cancelling only dismisses it.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.util.DialogActionCallback;

class PayDialogListener implements DialogActionCallback {

    final SubscribeInfoNeedPayActivity activity;

    PayDialogListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.cancelOrder();
        activity.cancelDialog.dismiss();
    }

    @Override
    public void onCancel() {
        activity.cancelDialog.dismiss();
    }
}
