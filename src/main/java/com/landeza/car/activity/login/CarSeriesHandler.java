package com.landeza.car.activity.login;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for CarSeriesActivity: message 0, posted once the series list is parsed, pushes
 * seriesItems into seriesAdapter on this handler's looper instead of the parsing callback's
 * thread.
 */
class CarSeriesHandler extends Handler {
    final CarSeriesActivity activity;

    CarSeriesHandler(CarSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.seriesAdapter.setBrands(activity.seriesItems);
                break;
        }
    }
}
