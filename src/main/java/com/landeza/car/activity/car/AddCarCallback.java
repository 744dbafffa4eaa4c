/*
 * Reacts to a selected text by sending the app's refresh broadcasts through the add-car screen's
 * context; the text itself is not read.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.util.CommonUtils;

/**
 * AddCarActivity callback
 * 
 */
class AddCarCallback implements TextSelectCallback {

    final AddCarActivity activity;

    AddCarCallback(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSelected(String text) {

        CommonUtils.sendRefreshBroadcasts(activity.activityContext);

    }

    /**
     * Indexed selections are ignored.
     */
    @Override
    public void onIndexedTextSelected(int index, String text) {}
}
