/*
 * Any click on the view this is attached to checks WalletActivity's wechatRadio.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CheckFirstOptionClickListener implements View.OnClickListener {
    final WalletActivity activity;

    CheckFirstOptionClickListener(WalletActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.wechatRadio.setChecked(true);
    }
}
