/*
 * Opens WalletActivity from the order screen after logging a point, and passes the current order's
 * id under the key "ID".
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.mine.WalletActivity;
import com.landeza.car.util.NetUtils;

class WalletClickListener3 implements View.OnClickListener {
    final SubscribeOrderMainActivity activity;

    WalletClickListener3(SubscribeOrderMainActivity param) {
        this.activity = param;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        NetUtils.logPoint("220-4");
        Intent intent = new Intent(this.activity, WalletActivity.class);
        // payOrder must be set before this click, or reading its id throws NullPointerException.
        intent.putExtra("ID", this.activity.payOrder.id);
        this.activity.startActivity(intent);
    }
}
