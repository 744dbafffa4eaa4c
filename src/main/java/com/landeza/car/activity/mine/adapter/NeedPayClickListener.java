/*
 * Opens the need-pay detail when a maintenance row body is tapped. It starts
 * SubscribeInfoNeedPayActivity from the adapter's context with the maintenance id as the
 * "maintenanceId" extra. Each bind replaces the listener, so the item opened is the one the row
 * currently shows.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.entitys.MineMaintenan;

class NeedPayClickListener implements View.OnClickListener{
    final MineMaintenan maintenance;
    final MaintenanceAdapter adapter;

    NeedPayClickListener(MaintenanceAdapter maintenanceAdapter, MineMaintenan item) {
        maintenance = item;
        adapter = maintenanceAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SubscribeInfoNeedPayActivity.class);
        intent.putExtra("maintenanceId", maintenance.getId());
        adapter.context.startActivity(intent);
    }
}
