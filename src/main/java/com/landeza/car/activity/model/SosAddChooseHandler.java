/*
 * Redraws the SOS address list on message 0. It passes poiItems together with the current
 * selectedPoi so the adapter can mark the chosen place. All other codes are ignored.
 */
package com.landeza.car.activity.model;

import android.os.Handler;
import android.os.Message;

class SosAddChooseHandler extends Handler {
    final SosAddChooseActivity activity;

    SosAddChooseHandler(SosAddChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.resultAdapter.setItemsAndSelected(activity.poiItems, activity.selectedPoi);
                break;
            default:
                
                break;
        }
    }
}
