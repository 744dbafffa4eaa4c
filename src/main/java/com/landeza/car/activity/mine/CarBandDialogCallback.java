/*
 * Start and stop hooks for a dialog shown from CarBandPActivity. Both hooks dismiss whichever of
 * the series and model popups exist. Only onStop also finishes the screen, and its cast requires
 * mContext to be an Activity.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;

import com.landeza.car.callback.StartStopCallback;

class CarBandDialogCallback implements StartStopCallback {

    private final CarBandPActivity activity;

    CarBandDialogCallback(CarBandPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.seriesPopup != null) {
            activity.seriesPopup.dismiss();
        }
        if (activity.modelPopup != null) {
            activity.modelPopup.dismiss();
        }
    }

    @Override
    public void onStop() {
        if (activity.seriesPopup != null) {
            activity.seriesPopup.dismiss();
        }
        if (activity.modelPopup != null) {
            activity.modelPopup.dismiss();
        }
        ((Activity) activity.mContext).finish();
    }
}
