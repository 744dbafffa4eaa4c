/*
 * Applies loaded data to ViolationCityActivity on the main thread: message 0 fills the province
 * list, and message 1 opens the city popup and then gives its adapter popupItems and cities.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

class ViolationCityHandler extends Handler {

    final ViolationCityActivity activity;

    ViolationCityHandler(ViolationCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.provinceAdapter.setItems(activity.provinces);
                break;
            case 1:
                activity.showCityPopup();
                activity.popupAdapter.setData(activity.popupItems, activity.cities);
                break;
        }
    }
}
