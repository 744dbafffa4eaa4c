package com.landeza.car.activity.login;

import android.view.View;

/**
 * Click listener for LoginActivity with an empty onClick, so clicks reach it and change nothing.
 */
class LoginEmptyClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginEmptyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
