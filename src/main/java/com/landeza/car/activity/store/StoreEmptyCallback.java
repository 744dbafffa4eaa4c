/*
 * A ClickCallback bound to a StoreActivity whose onClick2 does nothing when invoked.
 */
package com.landeza.car.activity.store;

import com.landeza.car.callback.ClickCallback;

class StoreEmptyCallback implements ClickCallback {
    final StoreActivity activity;

    StoreEmptyCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick2() {
    }
}
