/*
 * Handles the evaluate button shown on status-3 rows. On click it starts NewMasterEvaluateActivity
 * from the adapter's context and passes the maintenance id, the master's logo and the master's
 * name as extras.
 */
package com.landeza.car.activity.mine.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.mine.NewMasterEvaluateActivity;
import com.landeza.car.entitys.MineMaintenan;

class EvaluateClickListener implements View.OnClickListener{
    final MineMaintenan maintenance;
    final MaintenanceAdapter adapter;

    EvaluateClickListener(MaintenanceAdapter maintenanceAdapter, MineMaintenan item) {
        maintenance = item;
        adapter = maintenanceAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewMasterEvaluateActivity.class);
        intent.putExtra("maintenanceId",maintenance.getId());
        // getMaster() must be non-null here, or these two extras throw before the activity starts.
        intent.putExtra("headIcon",maintenance.getMaster().getLogo());
        intent.putExtra("mastername",maintenance.getMaster().getName());
        adapter.context.startActivity(intent);
    }
}
