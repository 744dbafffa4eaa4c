/*
 * Any click closes the activity's current dialog, with no other state change and no regard to the
 * clicked view.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final PersonalActivity activity;

    DialogDismissListener(PersonalActivity personalActivity) {
        this.activity = personalActivity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
