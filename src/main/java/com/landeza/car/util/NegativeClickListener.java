/*
 * Passes a click to onCancel; createSingleActionDialog attaches it to the button_positive view of
 * its layout.
 */
package com.landeza.car.util;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final DialogActionCallback callback;

    NegativeClickListener(DialogActionCallback onListener) {
        callback = onListener;
    }

    @Override
    public void onClick(View v) {
        callback.onCancel();
    }
}
