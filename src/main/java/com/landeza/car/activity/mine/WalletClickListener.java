/*
 * Opens WalletActivity with the current maintenance id as "ID". It does the same as
 * RechargeClickListener but reaches MaintenanActivity directly rather than through the handler.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class WalletClickListener implements OnClickListener {
    final MaintenanActivity activity;

    WalletClickListener(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WalletActivity.class);
        intent.putExtra("ID", activity.maintenance.getId());
        activity.startActivity(intent);
    }
}
