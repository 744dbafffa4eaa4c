/*
 * ClickCallback that sends message 4, which dismisses verifyHelper and restarts the 60-second
 * resend countdown.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.ClickCallback;

class ChangePhoneResendListener implements ClickCallback {
    final ChangePhoneNumActivity activity;

    ChangePhoneResendListener(ChangePhoneNumActivity p_activity) {
        activity = p_activity;
    }

    @Override
    public void onClick2() {
        activity.handler.sendEmptyMessage(4);
    }
}
