/*
 * Closes the order activity's payDialog when the view it is attached to is clicked.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final SubscribeOrderMainActivity activity;

    DismissDialogListener2(SubscribeOrderMainActivity param) {
        this.activity = param;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        this.activity.payDialog.dismiss();
    }
}
