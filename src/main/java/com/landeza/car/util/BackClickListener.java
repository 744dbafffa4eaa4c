/*
 * Passes a click on the view it is attached to straight to onCancel on the given callback.
 */
package com.landeza.car.util;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final DialogActionCallback callback;

    BackClickListener(DialogActionCallback onListener) {
        this.callback = onListener;
    }


    @Override
    public void onClick(View v) {
        callback.onCancel();
    }
}
