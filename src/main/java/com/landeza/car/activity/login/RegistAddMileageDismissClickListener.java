/*
 * Closes the activity's photo dialog when clicked, and does nothing else.
 */
package com.landeza.car.activity.login;

import android.view.View;

class RegistAddMileageDismissClickListener implements View.OnClickListener {
    final RegistAddMileageActivity activity;

    RegistAddMileageDismissClickListener(RegistAddMileageActivity registAddMileageActivity) {
        this.activity = registAddMileageActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.photoDialog.dismiss();
    }
}
