package com.landeza.car.activity.login;

import android.view.View;

/**
 * Handler for taps on the popup's tip text: calls sendCode with the stored mobile, which adds the
 * typed code only when one is present.
 */
class SendCodeClickListener implements View.OnClickListener {
    final VerifyCodePopup popup;

    SendCodeClickListener(VerifyCodePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.sendCode(popup.mobile);
    }
}
