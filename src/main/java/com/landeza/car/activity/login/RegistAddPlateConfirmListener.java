/*
 * Answers the activity's confirm dialog. Cancel just dismisses it; confirm opens the main screen,
 * finishes this activity, and then dismisses the dialog.
 */
package com.landeza.car.activity.login;

import android.content.Intent;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.util.DialogActionCallback;

class RegistAddPlateConfirmListener implements DialogActionCallback {
    final RegistAddPlateActivity activity;

    RegistAddPlateConfirmListener(RegistAddPlateActivity registAddPlateActivity) {
        this.activity = registAddPlateActivity;
    }

    @Override
    public void onCancel() {
        this.activity.dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
        // The dialog is dismissed here, before the finishing activity is actually destroyed, so
        // its window is not leaked.
        this.activity.dialog.dismiss();
    }
}
