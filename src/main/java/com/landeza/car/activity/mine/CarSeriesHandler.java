/*
 * Handler for CarSeriesPActivity. Message 0 passes activity.brands to brandAdapter after
 * CarSeriesDictionaryCallback has loaded them, so brandAdapter must exist by then. Other codes are
 * ignored.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

class CarSeriesHandler extends Handler {

    private final CarSeriesPActivity activity;

    CarSeriesHandler(CarSeriesPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.brandAdapter.setBrands(activity.brands);
                break;

            default:
                break;
        }
    }
}
