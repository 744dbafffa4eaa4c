package com.landeza.car.activity.login;

import android.view.View;

/**
 * Routes a LoginActivity click to verifyMobileCode while sendingCode is true, and to
 * verifyUsernameCode otherwise, deciding from the current state on each click.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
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
