/*
 * Cancel button of WorthResultActivity's dialog; it only dismisses the dialog and leaves dialogTip
 * unchanged.
 */
package com.landeza.car.activity.model;

import android.view.View;

class WorthCancelClickListener implements View.OnClickListener {
    final WorthResultActivity activity;
    WorthCancelClickListener(WorthResultActivity worth) {
        this.activity = worth;
    }
    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
