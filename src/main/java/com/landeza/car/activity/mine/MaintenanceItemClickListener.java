/*
 * Opens SubscribeInfoNeedPayActivity for the tapped reservation row after logging point "129-4".
 * The row is read from the activity's adapter at the clicked position and cast to MineMaintenan.
 * Its id is passed as "maintenanceId".
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.subscribe.SubscribeInfoNeedPayActivity;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MineMaintenan;

class MaintenanceItemClickListener implements AdapterView.OnItemClickListener {
    final MaintenanActivity activity;

    MaintenanceItemClickListener(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetUtils.logPoint("129-4");
        MineMaintenan maintenance = (MineMaintenan) activity.adapter.getItem(position);
        Intent intent = new Intent(activity.mContext, SubscribeInfoNeedPayActivity.class);
        intent.putExtra("maintenanceId", maintenance.getId());
        activity.startActivity(intent);
    }
}
