/*
 * Click listener that closes the dialog stored in the activity's dialog field, ignoring which view
 * was clicked.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final PersonalActivity activity;

    DialogCancelListener(PersonalActivity personalActivity) {
        this.activity = personalActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
