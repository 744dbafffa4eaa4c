package com.landeza.car.activity.store;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.Logger;

/**
 * The addLog outcome is only logged; the screen does not change either way.
 */
class LogCallback2 implements TextSelectCallback {
    final StoreReserveActivity activity;

    LogCallback2(StoreReserveActivity this$0) {
        activity = this$0;
    }

    @Override
    public void onIndexedTextSelected(int arg0, String arg1) {
        Logger.logHttp("addLog failure");
    }

    @Override
    public void onTextSelected(String arg0) {
        Logger.logHttp("addLog success");
    }
}
