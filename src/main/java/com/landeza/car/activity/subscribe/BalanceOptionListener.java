/*
 * Choosing this option sets payMethod to 2, ticks the wallet checkbox and unticks the Alipay radio
 * button.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class BalanceOptionListener implements View.OnClickListener {

    final SubscribeInfoNeedPayActivity activity;

    BalanceOptionListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With payMethod 2, PayClickListener takes its final else branch and calls submitPay
        // directly.
        activity.payMethod = 2;
        activity.walletCheckBox.setChecked(true);
        activity.alipayRadioButton.setChecked(false);
    }
}
