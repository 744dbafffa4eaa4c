/*
 * Closes the car-brand screen on any broadcast it receives. It dismisses any open series or model
 * popup before finishing, so no popup window stays attached to a finished activity.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CarBandFinishReceiver extends BroadcastReceiver {

    private final CarBandPActivity activity;

    CarBandFinishReceiver(CarBandPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.seriesPopup != null) {
            activity.seriesPopup.dismiss();
        }
        if (activity.modelPopup != null) {
            activity.modelPopup.dismiss();
        }
        ((Activity) activity.mContext).finish();
    }
}
