/*
 * Callback for the member car refresh started by SelectCarAskHandler: a successful reply sends the
 * refresh broadcasts through the activity context, and a failure is ignored.
 */
package com.landeza.car.activity.question;

import com.landeza.car.util.CommonUtils;
import com.landeza.car.callback.TextSelectCallback;

class SelectCarAskSaveCallback implements TextSelectCallback {
    final SelectCarAskHandler handler;

    SelectCarAskSaveCallback(SelectCarAskHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTextSelected(String resultString) {
        CommonUtils.sendRefreshBroadcasts(handler.activity.mContext);
    }

    @Override
    public void onIndexedTextSelected(int index, String resultString) {

    }
}
