/*
 * Message handler for CarTypeActivity: message 0, posted once the dictionary list is parsed, calls
 * filterAndShowBrands; other codes are ignored.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;

class TypeHandler extends Handler {
    final CarTypeActivity activity;

    TypeHandler(CarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.filterAndShowBrands();
                break;
        }
    }
}
