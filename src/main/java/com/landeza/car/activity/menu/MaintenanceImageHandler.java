/*
 * Handler for the image upload chain of a maintenance record. Message 10 checks the upload tokens
 * in CommonUtils and either starts the file uploads or gives up. Message 11 submits once the
 * uploaded urls match the local paths in number, and message 0 submits with the url carried in the
 * message.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.util.CommonUtils;

import java.util.List;

class MaintenanceImageHandler extends Handler {

    final MaintenanceActivity activity;

    MaintenanceImageHandler(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        List<String> urls;
        switch (msg.what) {
            case 0:
                activity.voucherUrl = (String) msg.obj;
                activity.submitMaintenance();
                break;
            case 10:
                // Gives up when there are no tokens or the first one has no file path: loading is
                // hidden, a toast is shown, and canSave is set true so saving can be tried again.
                if (CommonUtils.uploadTokens == null || CommonUtils.uploadTokens
                        .size() == 0 || CommonUtils.uploadTokens.get(0) == null || TextUtils
                        .isEmpty(CommonUtils.uploadTokens.get(0).filePath)) {
                    activity.hideLoading();
                    activity.showDefaultToast();
                    activity.canSave = true;
                } else {
                    CommonUtils.uploadFiles(CommonUtils.uploadTokens, activity.mainHandler);
                }
                break;
            case 11:
                urls = CommonUtils.uploadedUrls;
                // Only the first url becomes voucherUrl. With two paths and one url, nothing is
                // submitted.
                if (urls.size() == activity.pathList.size()) {
                    activity.voucherUrl = urls.get(0);
                    activity.submitMaintenance();
                }
                break;
        }
    }
}
