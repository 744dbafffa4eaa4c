/*
 * Opens the car selection popup below backButton, after logging point 110-4.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.activity.mine.CarSelectPopup;
import com.landeza.car.util.NetUtils;

class CarSelectClickListener implements android.view.View.OnClickListener {
    CarSelectClickListener(MiantenanceRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NetUtils.logPoint("110-4");
        // With no cars loaded, the click only logs. Otherwise a new CarSelectPopup is built on
        // each click, so it receives the current car and the current list.
        if (activity.memberCars.size() > 0) {
            activity.carSelector = new CarSelectPopup(activity, activity.refreshListener, activity.memberCar, activity.memberCars);
            activity.carSelector.showAsDropDown(activity.backButton, 0, 2);
        }
    }

    final MiantenanceRecordActivity activity;
}
