/*
 * Opens WalletActivity for the current pay order when the recharge link in the pay dialog is
 * clicked. It reaches the screen through the message handler, which attaches it in message 100.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.mine.WalletActivity;

class RechargeClickListener2 implements View.OnClickListener {
    final SubscribeOrderMessageHandler handler;

    RechargeClickListener2(SubscribeOrderMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        Intent walletIntent = new Intent(handler.activity, WalletActivity.class);
        walletIntent.putExtra("ID", handler.activity.payOrder.id);
        handler.activity.startActivity(walletIntent);
    }
}
