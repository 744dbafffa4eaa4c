package com.landeza.car.activity.login;

import android.view.View;

/**
 * Branches the same way as LoginClickListener: a click calls verifyMobileCode when sendingCode is
 * true and verifyUsernameCode otherwise.
 */
class LoginToggleClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginToggleClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sendingCode) {
            activity.verifyMobileCode();
        } else {
            activity.verifyUsernameCode();
        }
    }
}
