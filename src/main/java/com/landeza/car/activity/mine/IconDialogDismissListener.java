/*
 * Dismiss listener bound to PersonalIconActivity whose onDismiss body is empty, so closing the
 * dialog changes no state.
 */
package com.landeza.car.activity.mine;

import android.content.DialogInterface;

class IconDialogDismissListener implements DialogInterface.OnDismissListener {

    final PersonalIconActivity activity;

    IconDialogDismissListener(PersonalIconActivity personalIconActivity) {
        this.activity = personalIconActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
