/*
 * Clicking the attached view closes WalletActivity's recharge dialog and touches no other state.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {
    final WalletActivity activity;

    DismissClickListener5(WalletActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.rechargeDialog.dismiss();
    }
}
