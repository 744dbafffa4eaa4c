/*
 * Message handler that drives submitting an evaluation. Message 0 submits the comment with a
 * string carried in the message, 10 starts uploading files with the shared tokens, and 11 joins
 * the uploaded URLs into one string and submits it.
 */
package com.landeza.car.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.landeza.car.util.CommonUtils;

import java.util.List;

class EvaluateUploadHandler extends Handler {

    final NewMasterEvaluateActivity activity;

    EvaluateUploadHandler(NewMasterEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                    String postData = (String) msg.obj;
                    activity.submitComment(postData);
                break;
            case 10:
                    CommonUtils.uploadFiles(CommonUtils.uploadTokens, activity.uploadHandler);
                break;
            case 11:
                    List<String> urls = CommonUtils.uploadedUrls;
                    // Submission happens only once the shared uploaded list has as many entries as
                    // the activity's pending list, so a partial batch does nothing.
                    if (urls.size() == activity.uploadedUrls.size()) {
                        StringBuilder urlsBuilder = new StringBuilder();
                        for (String url : urls) {
                            if (!TextUtils.isEmpty(url)) {
                                // Empty URLs are skipped and each kept one gets a trailing comma,
                                // so [a, "", b] yields "a,b,".
                                urlsBuilder.append(url);
                                urlsBuilder.append(",");
                            }
                        }
                        activity.submitComment(urlsBuilder.toString());
                    }
                break;
            default:
                break;
        }
    }
}
