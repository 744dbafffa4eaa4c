/*
 * Handler for the evaluation screen's master data and photos. Message 1 copies the loaded master's
 * logo and name into fields and builds the views, 0 refreshes the photos and rebuilds the path
 * list, and 3 starts uploading the pending images.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.CommonUtils;

class MasterEvaluateHandler extends Handler {

    final NewMasterEvaluateActivity activity;

    MasterEvaluateHandler(NewMasterEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                {
                    activity.headIcon = activity.master.getLogo();
                    activity.masterUsername = activity.master.getName();
                    activity.setupViews();
                }
                break;
            case 0:
                {
                    // photoPaths is rebuilt from the index map after refreshPhotos, in the order
                    // the map iterates its keys.
                    activity.refreshPhotos();
                    activity.photoPaths.clear();
                    for (Integer index : activity.photoPathsByIndex.keySet()) {
                        activity.photoPaths.add(activity.photoPathsByIndex.get(index));
                    }
                }
                break;
            case 3:
                    CommonUtils.uploadImages(activity.uploadedUrls, activity.uploadHandler);
                break;
        }
    }
}
