/*
 * Message handler for CarBandPActivity. Message 0, sent by CarBandDictionaryCallback, passes the
 * loaded brands to onBrandsLoaded. Message 1, sent after a successful submit or a delayed check,
 * dismisses the popups and finishes the screen. It then broadcasts the NewAddCarPlateActivity,
 * account.refresh and MyCar actions so that their listeners can refresh. Other codes are ignored.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class CarBandHandler extends Handler {

    private final CarBandPActivity activity;

    CarBandHandler(CarBandPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.onBrandsLoaded();
                break;

            case 1:
                if (activity.seriesPopup != null) {
                    activity.seriesPopup.dismiss();
                }
                if (activity.modelPopup != null) {
                    activity.modelPopup.dismiss();
                }
                ((Activity) activity.mContext).finish();
                activity.sendBroadcast(new Intent("com.landeza.car.NewAddCarPlateActivity"));
                activity.sendBroadcast(new Intent("com.landeza.car.account.refresh"));
                activity.sendBroadcast(new Intent("com.landeza.car.MyCar"));
                break;

            default:
                break;
        }
    }
}
