package com.landeza.car.activity.login;

import android.view.KeyEvent;
import android.view.View;

import com.landeza.car.util.DialogFactory;

class RegistAddMileageKeyListener implements View.OnKeyListener {
    final RegistAddMileageActivity activity;

    RegistAddMileageKeyListener(RegistAddMileageActivity registAddMileageActivity) {
        this.activity = registAddMileageActivity;
    }

    /**
     * Only ACTION_DOWN of KEYCODE_ENTER counts, so one press submits once. False still
     * passes the key on.
     */
    @Override
    public boolean onKey(View v, int code, KeyEvent event) {
        // Enter key submits the form
        if (event.getAction() == KeyEvent.ACTION_DOWN && code == KeyEvent.KEYCODE_ENTER) {
            DialogFactory.hideKeyboard(this.activity);
            this.activity.submitButton.performClick();
        }
        return false;
    }
}
