package com.landeza.car.activity.login;

import android.view.View;

/**
 * Submit-button handler in VerifyCodePopup: calls resendCode with the popup's stored mobile, and
 * that method sends nothing unless a code was typed.
 */
class ResendCodeClickListener implements View.OnClickListener {
    final VerifyCodePopup popup;

    ResendCodeClickListener(VerifyCodePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.resendCode(popup.mobile);
    }
}
