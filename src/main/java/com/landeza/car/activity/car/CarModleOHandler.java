/*
 * Handles message 0 for CarModleOActivity by showing the brand list and, when the page data
 * already holds a car, opening the model popup for that car's category id and name.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

class CarModleOHandler extends Handler {
    final CarModleOActivity activity;

    CarModleOHandler(CarModleOActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 0:
                activity.showBrands();
                // Without pageData or a car in it, only the brand list is shown.
                if (activity.pageData != null && activity.pageData != null
                        && activity.pageData.car != null)
                    activity.showModelPopup(activity.pageData.car.category.id,
                            activity.pageData.car.category.name);
                break;
        }
    }
}
