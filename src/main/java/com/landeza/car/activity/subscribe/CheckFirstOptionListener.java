/*
 * Forwards a click on whatever view it is attached to into checking balanceRadio on the
 * SubscribeOrderMainActivity it holds.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class CheckFirstOptionListener implements View.OnClickListener {
    final SubscribeOrderMainActivity activity;

    CheckFirstOptionListener(SubscribeOrderMainActivity param) {
        this.activity = param;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        this.activity.balanceRadio.setChecked(true);
    }
}
