/*
 * Turns any AlertDialog button press into onCancel on the callback, ignoring both the dialog
 * reference and the button index.
 */
package com.landeza.car.util;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
    final DialogActionCallback callback;

    CancelClickListener2(DialogActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onCancel();

    }
}
