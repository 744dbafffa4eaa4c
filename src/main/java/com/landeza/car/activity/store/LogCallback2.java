/*
 * Callback for a log request from StoreReserveActivity that only writes an HTTP log line: failure
 * on the index path and success on the text path.
 */
package com.landeza.car.activity.store;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

class LogCallback2 implements TextSelectCallback {
    final StoreReserveActivity activity;

    LogCallback2(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexedTextSelected(int index, String message) {
        Logger.logHttp("addLog failure");
    }

    @Override
    public void onTextSelected(String text) {
        Logger.logHttp("addLog success");
    }
}
