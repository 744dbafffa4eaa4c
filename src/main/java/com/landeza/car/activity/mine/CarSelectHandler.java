/*
 * Message handler tied to the car selection popup; it passes each message to the base Handler and
 * takes no action for any what value.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

class CarSelectHandler extends Handler {
    final CarSelectPopup popup;

    CarSelectHandler(CarSelectPopup carSelectPopup) {
        this.popup = carSelectPopup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            default:
                break;
        }
    }
}
