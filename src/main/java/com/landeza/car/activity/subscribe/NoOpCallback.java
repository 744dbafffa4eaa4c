/*
 * Text callback whose success and indexed failure handlers are both empty. The loading dialog and
 * handler are left untouched.
 */
package com.landeza.car.activity.subscribe;

import com.landeza.car.callback.TextSelectCallback;

class NoOpCallback implements TextSelectCallback {
    final FromMainSelectStoreActivity activity;

    NoOpCallback(FromMainSelectStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String t) {

    }

    @Override
    public void onIndexedTextSelected(int index, String t) {

    }
}
