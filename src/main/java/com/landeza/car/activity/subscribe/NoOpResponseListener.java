/*
 * Response callback for the store selection screen that drops both outcomes: a successful response
 * and an error code with its message are each ignored without touching the activity.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.TextSelectCallback;

class NoOpResponseListener implements TextSelectCallback {
    final SubscribeSelectStoreActivity activity;

    NoOpResponseListener(SubscribeSelectStoreActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onTextSelected(String response) {
    }

    @Override
    public void onIndexedTextSelected(int errorCode, String errorMsg) {
    }
}
