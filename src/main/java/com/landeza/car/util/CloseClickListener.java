/*
 * Passes a click to onConfirm on the callback; createPromptDialog attaches it to the prompt's
 * close icon.
 */
package com.landeza.car.util;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final DialogActionCallback callback;

    CloseClickListener(DialogActionCallback onListener) {
        this.callback = onListener;
    }

    @Override
    public void onClick(View v) {
        callback.onConfirm();
    }
}
