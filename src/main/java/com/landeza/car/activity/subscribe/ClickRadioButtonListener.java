/*
 * Forwards a click to the wallet check box, so a click on this view acts exactly like a click on
 * that box.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class ClickRadioButtonListener implements View.OnClickListener {
    final SubscribeOrderActivity activity;

    ClickRadioButtonListener(SubscribeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cbWallet.performClick();
    }
}
