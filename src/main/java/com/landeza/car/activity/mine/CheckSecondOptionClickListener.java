/*
 * Any click on the view this is attached to checks WalletActivity's alipayRadio.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CheckSecondOptionClickListener implements View.OnClickListener {
    final WalletActivity activity;

    CheckSecondOptionClickListener(WalletActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.alipayRadio.setChecked(true);
    }
}
