/*
 * Drives the end of a question submission that has images. Message 10 uploads files with the
 * upload tokens held in CommonUtils. Each message 11 checks whether every upload is done and then
 * joins the URLs. Message 0 posts right away with a URL string that is already joined. Each path
 * that posts calls postQuestion with a comma-separated string.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.util.CommonUtils;

import java.util.List;

class AskTagsResultHandler extends Handler{

    final AskAddTagsActivity askAddTagsActivity;

    AskTagsResultHandler(final AskAddTagsActivity askAddTagsActivity) {
        super();
        this.askAddTagsActivity = askAddTagsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0: {
            // msg.obj must already be the joined URL string.
            String uploadedUrls = (String) msg.obj;
            askAddTagsActivity.postQuestion(uploadedUrls);
        }
            break;
        case 10:
            CommonUtils.uploadFiles(CommonUtils.uploadTokens, askAddTagsActivity.submitHandler);
            break;
        case 11: {
            List<String> urls = CommonUtils.uploadedUrls;
            // Post only once every image has been uploaded
            if (urls.size() == askAddTagsActivity.uploadedUrls.size()) {
                // Empty entries are skipped and each URL gets a trailing comma, so ["a", "", "b"]
                // becomes "a,b,". Nothing is posted until the two list sizes match.
                StringBuilder builder = new StringBuilder();
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url)) {
                        builder.append(url);
                        builder.append(",");
                    }
                }
                String uploadedUrls = builder.toString();
                askAddTagsActivity.postQuestion(uploadedUrls);
            }
        }
            break;
        }
    }
}
