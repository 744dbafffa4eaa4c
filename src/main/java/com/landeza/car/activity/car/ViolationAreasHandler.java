/*
 * Handles messages about area data for ViolationAddCityActivity: message 0 saves a non-empty
 * areaList to car preferences under VIOALTION_AREAS, and every other message is ignored.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.CommonUtils;

class ViolationAreasHandler extends Handler {

    final ViolationAddCityActivity activity;

    ViolationAreasHandler(ViolationAddCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:

                // A null or empty list skips the save, so nothing stored earlier is touched.
                if (activity.areaList != null && activity.areaList.size() > 0) {
                    CommonUtils.saveToCarPrefs(activity.areaList, "VIOALTION_AREAS");
                }

                break;
        }
    }
}
