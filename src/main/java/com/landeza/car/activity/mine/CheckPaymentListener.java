package com.landeza.car.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Picks wallet payment. PayClickListener sends payMode 2 straight to submitPayment without
 * checking for an app.
 */
class CheckPaymentListener implements OnClickListener {
    final MaintenanActivity activity;

    CheckPaymentListener(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payMode = 2;
        activity.walletCheckBox.setChecked(true);
        activity.walletRadio.setChecked(true);
    }
}
