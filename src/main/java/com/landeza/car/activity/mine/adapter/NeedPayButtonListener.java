/*
 * Handles the pay-the-difference button. On click it logs a point and passes the row's maintenance
 * to the adapter's actionCallback, which is set only by the three-argument constructor.
 */
package com.landeza.car.activity.mine.adapter;

import android.view.View;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MineMaintenan;

class NeedPayButtonListener implements View.OnClickListener{
    final MineMaintenan maintenance;
    final MaintenanceAdapter adapter;

    NeedPayButtonListener(MaintenanceAdapter maintenanceAdapter, MineMaintenan item) {
        maintenance = item;
        adapter = maintenanceAdapter;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("129-5");
        adapter.actionCallback.onMaintenanceSelected(maintenance);
    }
}
