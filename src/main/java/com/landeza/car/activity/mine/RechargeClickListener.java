/*
 * Opens WalletActivity from the recharge link in the low-balance pay dialog, passing the current
 * maintenance id as "ID".
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.view.View;

class RechargeClickListener implements View.OnClickListener {
    final MaintenanceHandler handler;

    RechargeClickListener(MaintenanceHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(handler.activity, WalletActivity.class);
        intent.putExtra("ID", handler.activity.maintenance.getId());
        handler.activity.startActivity(intent);
    }
}
