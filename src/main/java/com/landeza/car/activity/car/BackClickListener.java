/*
 * Logs a tracking point, then passes the tap to the activity's back handling, so the on-screen
 * back button acts like the system back key.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.util.NetUtils;

class BackClickListener implements View.OnClickListener {
    final ViolateRegulationActivity activity;

    BackClickListener(ViolateRegulationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("205-4");
        activity.onBackPressed();
    }
}
