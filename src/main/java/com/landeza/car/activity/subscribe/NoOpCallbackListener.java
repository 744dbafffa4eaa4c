/*
 * Confirm and cancel callback for the store selection screen whose two methods have empty bodies,
 * so neither choice causes any work here.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.ConfirmCancelCallback;

class NoOpCallbackListener implements ConfirmCancelCallback {
    final SubscribeSelectStoreActivity activity;

    NoOpCallbackListener(SubscribeSelectStoreActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
