/*
 * Passes the positive button of createVersionDialog's AlertDialog to onConfirm; the dialog and
 * which arguments are ignored.
 */
package com.landeza.car.util;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final DialogActionCallback callback;

    UpdateConfirmListener(DialogActionCallback dialogActionCallback) {
        this.callback = dialogActionCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onConfirm();

    }
}
