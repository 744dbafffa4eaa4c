/*
 * ClickCallback whose onClick2 posts message 4 to the activity's handler, which dismisses
 * codeSender and may start the countdown.
 */
package com.landeza.car.activity.login;

import com.landeza.car.callback.ClickCallback;

class ThirdBandTickListener implements ClickCallback {
    final ThirdBandMobileActivity activity;
    ThirdBandTickListener(ThirdBandMobileActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick2() {
        activity.handler.sendEmptyMessage(4);
    }
}
