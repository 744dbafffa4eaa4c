/*
 * Opens WalletActivity for a recharge and passes the order id as the "ID" extra. It reaches the
 * activity through the SubscribeHandler that attaches it while handling message 100.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.mine.WalletActivity;

class RechargeClickListener implements View.OnClickListener {

    final SubscribeHandler activity;

    RechargeClickListener(SubscribeHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity,
                WalletActivity.class);
        intent.putExtra("ID", activity.activity.orderInfo.id);
        activity.activity.startActivity(intent);
    }
}
