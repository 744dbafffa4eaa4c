/*
 * Message handler for CarSerieActivity: message 0 gives the activity's current brand list to its
 * adapter, on the thread this handler is bound to.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;

class SerieHandler extends Handler  {
    final CarSerieActivity activity;
    SerieHandler(CarSerieActivity car) {
        this.activity = car;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 0:
                activity.adapter.setBrands(activity.brands);
                break;
        }
    }
}
