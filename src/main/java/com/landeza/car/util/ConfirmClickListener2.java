/*
 * Passes a click to onConfirm; createSingleActionDialog attaches it to the button_negative view of
 * its layout.
 */
package com.landeza.car.util;

import android.view.View;

final class ConfirmClickListener2 implements View.OnClickListener {
    final DialogActionCallback callback;

    ConfirmClickListener2(DialogActionCallback onListener) {
        this.callback = onListener;
    }

    @Override
    public void onClick(View v) {
        callback.onConfirm();
    }
}
