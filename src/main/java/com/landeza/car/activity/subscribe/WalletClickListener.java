/*
 * Opens WalletActivity with the order id as "ID" and then finishes this activity, whereas
 * RechargeClickListener leaves it open.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.mine.WalletActivity;

class WalletClickListener implements View.OnClickListener {

    final SubscribeInfoNeedPayActivity activity;

    WalletClickListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                WalletActivity.class);
        intent.putExtra("ID", activity.orderInfo.id);
        activity.startActivity(intent);
        activity.finish();
    }
}
