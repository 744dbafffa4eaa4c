/*
 * Confirm/cancel callback whose two handlers do nothing, so choosing either button triggers no
 * follow-up in the activity.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.ConfirmCancelCallback;

class EmptyCallback implements ConfirmCancelCallback {
    final FromMainSelectStoreActivity activity;

    EmptyCallback(FromMainSelectStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
