/*
 * Click handler that dismisses the activity's payDialog, which has to be non-null by the time the
 * view is tapped.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final SubscribeInfoNeedPayActivity activity;

    DismissDialogListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payDialog.dismiss();
    }
}
