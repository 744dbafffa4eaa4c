/*
 * Request callback for ActiveActivity whose two methods have empty bodies, so both a reply and an
 * error are dropped.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;

class EmptyResultCallback implements TextSelectCallback {
    final ActiveActivity activity;

    EmptyResultCallback(ActiveActivity a) {
        activity = a;
    }

    @Override
    public void onTextSelected(String text) {

    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }
}
