/*
 * Callback for MaintenanActivity that ignores both indexed and plain replies. Passing it to a
 * request discards that request's result.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;

class EmptyMaintenanceCallback implements TextSelectCallback {
    final MaintenanActivity activity;

    EmptyMaintenanceCallback(MaintenanActivity maintenanceactivity) {
        activity = maintenanceactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
    }
}
