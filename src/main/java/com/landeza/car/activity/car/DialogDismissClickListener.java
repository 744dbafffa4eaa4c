/*
 * Click handler that dismisses ViolationAddCarActivity's imageDialog; that dialog must exist
 * before the click.
 */
package com.landeza.car.activity.car;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final ViolationAddCarActivity activity;

    DialogDismissClickListener(ViolationAddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageDialog.dismiss();
    }
}
