/*
 * Confirm/cancel callback for StorePageFragment. Confirming sends message 0 to the fragment's
 * handler, the same message AddressListCallback2 sends after saving addresses, and cancelling does
 * nothing.
 */
package com.landeza.car.activity.store;

import com.landeza.car.callback.ConfirmCancelCallback;

class StorePageRefreshCallback implements ConfirmCancelCallback {
    final StorePageFragment fragment;

    StorePageRefreshCallback(StorePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.handler.sendEmptyMessage(0);
    }

    @Override
    public void onCancel() {
    }
}
