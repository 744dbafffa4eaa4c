/*
 * Handler for maintenance screen steps. Message 1 fills the screen from loaded data, and message 3
 * starts uploading the images in pathList, with mainHandler receiving the upload replies. Other
 * codes are ignored.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.CommonUtils;

class MaintenanceHandler extends Handler {

    final MaintenanceActivity activity;

    MaintenanceHandler(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.fillData();
                break;
            case 3:
                CommonUtils.uploadImages(activity.pathList, activity.mainHandler);
                break;
        }
    }
}
