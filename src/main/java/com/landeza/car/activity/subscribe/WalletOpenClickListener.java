/*
 * Opens WalletActivity when clicked and passes the subscribe screen's reservation id under the ID
 * extra, the same key RechargeClickListener2 uses for the pay order id.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.mine.WalletActivity;

class WalletOpenClickListener implements View.OnClickListener {
    final SubscribeOrderActivity activity;

    WalletOpenClickListener(SubscribeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent walletIntent = new Intent(activity, WalletActivity.class);
        walletIntent.putExtra("ID", activity.reservation.id);
        activity.startActivity(walletIntent);
    }
}
