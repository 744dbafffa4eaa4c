/*
 * Opens the car selection popup below the back button at offset (0, 2), but only when the member
 * has at least one car. The new popup is kept in optionsHelper and receives requestListener, the
 * current car and the full car list.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.util.NetUtils;

class OptionsFilterClickListener implements android.view.View.OnClickListener {
    final MaintenanceOptionsListActivity activity;

    OptionsFilterClickListener(MaintenanceOptionsListActivity maintenanceoptionslistactivity) {
        activity = maintenanceoptionslistactivity;
    }

    @Override
    public void onClick(View view) {
        NetUtils.logPoint("179-2");
        if (activity.memberCarList.size() > 0) {
            activity.optionsHelper = new CarSelectPopup(activity, activity.requestListener, activity.memberCar, activity.memberCarList);
            activity.optionsHelper.showAsDropDown(activity.backButton, 0, 2);
        }
    }
}
