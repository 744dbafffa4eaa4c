/*
 * Closes the date dialog when its cancel control is clicked, hiding the soft keyboard first so it
 * does not stay on screen after the dialog is gone.
 */
package com.landeza.car.activity.login;

import android.view.View;

import com.landeza.car.util.DialogFactory;

class RegistAddMileageCancelClickListener implements View.OnClickListener {
    final RegistAddMileageActivity activity;

    RegistAddMileageCancelClickListener(RegistAddMileageActivity registAddMileageActivity) {
        this.activity = registAddMileageActivity;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.hideKeyboard(this.activity);
        this.activity.dateDialog.dismiss();
    }
}
