/*
 * Closes the date dialog on click, hiding the soft keyboard first so it does not stay on screen
 * once the dialog is gone.
 */
package com.landeza.car.activity.login;

import android.view.View;

import com.landeza.car.util.DialogFactory;

class RegistCarInfoDismissClickListener implements View.OnClickListener {
    final RegistCarInfoActivity activity;

    RegistCarInfoDismissClickListener(RegistCarInfoActivity registCarInfoActivity) {
        this.activity = registCarInfoActivity;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.hideKeyboard(this.activity);
        this.activity.dateDialog.dismiss();
    }
}
