/*
 * Forwards a click on whatever view it is attached to into checking cashRadio on the
 * SubscribeOrderMainActivity it holds.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class CheckSecondOptionListener implements View.OnClickListener {
    final SubscribeOrderMainActivity activity;

    CheckSecondOptionListener(SubscribeOrderMainActivity param) {
        this.activity = param;
    }

   @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        this.activity.cashRadio.setChecked(true);
    }
}
