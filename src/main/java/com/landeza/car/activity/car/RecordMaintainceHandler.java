/*
 * Message handler for RecordMaintainceActivity. What 3 starts uploading the local photos in
 * activity.pathList and reports progress to activity.uiHandler. Other codes are ignored.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.CommonUtils;

class RecordMaintainceHandler extends Handler {
    final RecordMaintainceActivity activity;

    RecordMaintainceHandler(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                // 选择上传照片
                CommonUtils.uploadImages(activity.pathList, activity.uiHandler);
                break;
        }

    }
}
