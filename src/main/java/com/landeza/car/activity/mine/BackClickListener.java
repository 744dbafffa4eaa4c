/*
 * Click handler that passes "179-1" to NetUtils.logPoint and then gives control to
 * MaintenanceOptionsListActivity's normal back handling.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.util.NetUtils;

class BackClickListener implements android.view.View.OnClickListener {
    final MaintenanceOptionsListActivity activity;

    BackClickListener(MaintenanceOptionsListActivity maintenanceoptionslistactivity) {
        activity = maintenanceoptionslistactivity;
    }

    @Override
    public void onClick(View view) {
        NetUtils.logPoint("179-1");
        activity.onBackPressed();
    }
}
