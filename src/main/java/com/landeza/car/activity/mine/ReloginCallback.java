/*
 * On a successful reply, sends the app's refresh broadcasts from the completion screen's context
 * without reading the reply; the indexed callback is ignored.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

class ReloginCallback implements TextSelectCallback {

    final NewAddCarCompleteActivity activity;

    ReloginCallback(NewAddCarCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String response) {
        CommonUtils.sendRefreshBroadcasts(activity.mContext);
    }

    @Override
    public void onIndexedTextSelected(int index, String response) {

    }
}
