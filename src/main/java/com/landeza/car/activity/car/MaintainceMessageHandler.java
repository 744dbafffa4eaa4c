/*
 * Drives the image upload and submit sequence of RecordMaintainceActivity through messages. What
 * 10 checks the shared CommonUtils.uploadTokens and either skips the upload, allowing submission
 * again, or starts it. What 11 arrives as uploads finish and submits once every local path has a
 * URL. What 0 submits with a URL carried in the message.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.util.CommonUtils;

import java.util.List;

class MaintainceMessageHandler extends Handler {
    final RecordMaintainceActivity activity;

    MaintainceMessageHandler(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:

                activity.imageUrl = (String) msg.obj;
                activity.submitByType();
                break;
            case 10:
                // A null token list and an empty one are both treated as nothing to upload.
                if (CommonUtils.uploadTokens == null || CommonUtils.uploadTokens.size() == 0) {
                    activity.dismissLoading();
                    activity.onUploadSkipped();
                    activity.canSubmit = true;
                } else {
                    // 开始上传图片
                    if (CommonUtils.uploadTokens.get(0) == null
                            || TextUtils.isEmpty(CommonUtils.uploadTokens.get(0).filePath)) {
                        // 没有图片
                        activity.dismissLoading();
                        activity.onUploadSkipped();
                        activity.canSubmit = true;
                    } else {
                        // Uploading starts only when token 0 has a file path. A null or blank
                        // first token counts as no image, whatever later entries hold.
                        CommonUtils.uploadFiles(CommonUtils.uploadTokens, activity.uiHandler);
                    }
                }

                break;

            case 11:

                List<String> urls = CommonUtils.uploadedUrls;

                // Submits only when the count of uploaded URLs equals pathList's size, so 1 of 2
                // done keeps waiting. Only the first URL is used.
                if (urls.size() == activity.pathList.size()) {

                    activity.imageUrl = urls.get(0);
                    activity.submitByType();
                }
                break;
        }
    }
}
