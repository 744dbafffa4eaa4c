/*
 * Dismisses whichever of CarBandRActivity's two popups exist when the start or stop callback
 * fires; stop also finishes the activity through mContext.
 */
package com.landeza.car.activity.login;

import android.app.Activity;

import com.landeza.car.callback.StartStopCallback;

class DialogCloseCallback implements StartStopCallback {
    final CarBandRActivity activity;

    DialogCloseCallback(CarBandRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.bottomPopup != null) activity.bottomPopup.dismiss();
        if (activity.dropDownPopup != null) activity.dropDownPopup.dismiss();
    }

    @Override
    public void onStop() {
        if (activity.bottomPopup != null) activity.bottomPopup.dismiss();
        // The popups are dismissed before finish so that neither window stays attached to a
        // finishing activity.
        if (activity.dropDownPopup != null) activity.dropDownPopup.dismiss();
        ((Activity) activity.mContext).finish();
    }
}
