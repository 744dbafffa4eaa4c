/*
 * Callback for MaintenanceInfoActivity that ignores both indexed and plain replies. Passing it to
 * a request discards that request's result.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;

class EmptyInfoCallback implements TextSelectCallback{
    final MaintenanceInfoActivity activity;

    EmptyInfoCallback(MaintenanceInfoActivity maintenanceinfoactivity) {
        activity = maintenanceinfoactivity;
    }

    @Override
    public void onIndexedTextSelected(int index, String text) {
    }

    @Override
    public void onTextSelected(String text) {
    }
}
