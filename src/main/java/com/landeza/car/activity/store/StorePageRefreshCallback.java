package com.landeza.car.activity.store;

import com.landeza.car.callback.ConfirmCancelCallback;

/**
 * Confirm repeats the province-based city lookup (message 0); cancel does nothing.
 */
class StorePageRefreshCallback implements ConfirmCancelCallback {
    final StorePageFragment fragment;

    StorePageRefreshCallback(StorePageFragment this$0) {
        fragment = this$0;
    }

    @Override
    public void onConfirm() {
        fragment.handler.sendEmptyMessage(0);
    }

    @Override
    public void onCancel() {
    }
}
