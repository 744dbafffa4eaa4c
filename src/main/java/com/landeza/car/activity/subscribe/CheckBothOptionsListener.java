/*
 * Selects the combined payment mode: a click sets payMode to 2 and checks both the balance
 * checkbox and the Alipay radio on the order activity.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class CheckBothOptionsListener implements View.OnClickListener {
    final SubscribeOrderMainActivity activity;

    CheckBothOptionsListener(SubscribeOrderMainActivity param) {
        this.activity = param;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        this.activity.payMode = 2;
        this.activity.balanceCheck.setChecked(true);
        this.activity.aliRadio.setChecked(true);
    }
}
