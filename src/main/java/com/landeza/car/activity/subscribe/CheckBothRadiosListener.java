/*
 * On click, switches the subscribe screen to pay mode 2 and checks both the wallet box and the
 * coupon button at once.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class CheckBothRadiosListener implements View.OnClickListener {
    final SubscribeOrderActivity activity;

    CheckBothRadiosListener(SubscribeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payMode = 2;
        activity.cbWallet.setChecked(true);
        activity.rbCoupon.setChecked(true);
    }
}
