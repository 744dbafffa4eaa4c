/*
 * Passes a click to onConfirm; createQuestionDetailDialog attaches it to its single view-confirmed
 * button.
 */
package com.landeza.car.util;

import android.view.View;

final class OkClickListener implements View.OnClickListener {
    final DialogActionCallback callback;

    OkClickListener(DialogActionCallback onlistener) {
        this.callback = onlistener;
    }

    @Override
    public void onClick(View v) {
        callback.onConfirm();
    }
}
