/*
 * Handles the status-0 pay button. On click it logs a point and passes the captured maintenance to
 * the adapter's actionCallback, the same path that NeedPayButtonListener takes.
 */
package com.landeza.car.activity.mine.adapter;

import android.view.View;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MineMaintenan;

class PendingPayClickListener implements View.OnClickListener{
    final MineMaintenan maintenance;
    final MaintenanceAdapter adapter;

    PendingPayClickListener(MaintenanceAdapter maintenanceAdapter, MineMaintenan item) {
        maintenance = item;
        adapter = maintenanceAdapter;
    }

    @Override
    public void onClick(View v) {
        //统计 - btn“去付款”，去付款点击
        NetUtils.logPoint("129-5");
        adapter.actionCallback.onMaintenanceSelected(maintenance);
    }
}
