/*
 * Routes UI-thread work for AskAddTagsActivity by message number. Message 0 pushes both tag lists
 * to their adapters, 1 refreshes only the available tags, 2 logs an HTTP result, and 3 starts the
 * image upload, handing it submitHandler.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.Logger;

class AskTagsHandler extends Handler{

    final AskAddTagsActivity askAddTagsActivity;

    AskTagsHandler(final AskAddTagsActivity askAddTagsActivity) {
        super();
        this.askAddTagsActivity = askAddTagsActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
         switch (msg.what) {
        case 0:
            askAddTagsActivity.recentTagAdapter.setTags(askAddTagsActivity.selectedTags);
            askAddTagsActivity.tagAdapter.setTags(askAddTagsActivity.availableTags);
            break;
        case 1:
            // Case 1 is what the tag click, tag removal and tag-list callbacks send after they
            // change availableTags.
            askAddTagsActivity.tagAdapter.setTags(askAddTagsActivity.availableTags);
            break;
        case 2:
            // Case 2 expects the text in the message's data Bundle under "result", not in msg.obj.
            String responseResult = msg.getData().getString("result");
            Logger.logHttp(responseResult);
            break;
        case 3:
            // Sent by ImageUrlsCallback once it has collected local paths into uploadedUrls.
            CommonUtils.uploadImages(askAddTagsActivity.uploadedUrls, askAddTagsActivity.submitHandler);
            break;
        }
     }
}
