/*
 * Handles a tap on the remark text. It logs a tracking point, starts MainActivity, reuses the same
 * intent as a broadcast with an action and a TAG extra, and then finishes the maintenance screen.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.MainActivity;
import com.landeza.car.util.NetUtils;

class MaintenanceCheckClickListener implements View.OnClickListener {
    final MaintenanceHandler owner;

    MaintenanceCheckClickListener(MaintenanceHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("114-6");
        Intent intent = new Intent(owner.activity.mContext , MainActivity.class);
        owner.activity.startActivity(intent);
        intent.setAction("netcat.android.cloudshop.main");
        // Clearing the component turns the explicit activity intent into an implicit broadcast
        // that is matched only by its action.
        intent.setComponent(null);
        intent.putExtra("TAG", "TAG_UCAR");
        owner.activity.sendBroadcast(intent);
        owner.activity.finish();
    }
}
