/*
 * Opens NewMasterEvaluateActivity for the current order, passing the order id and the master's
 * logo and name as extras.
 */
package com.landeza.car.activity.subscribe;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.mine.NewMasterEvaluateActivity;

class EvaluateClickListener implements View.OnClickListener {

    final SubscribeInfoNeedPayActivity activity;

    EvaluateClickListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewMasterEvaluateActivity.class);
        // orderInfo and orderInfo.master are read without checks, so both have to be loaded before
        // this click.
        intent.putExtra("maintenanceId", activity.orderInfo.id);
        intent.putExtra("headIcon", activity.orderInfo.master.logo);
        intent.putExtra("mastername", activity.orderInfo.master.name);
        activity.startActivity(intent);
    }
}
