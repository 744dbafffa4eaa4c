/*
 * Back button handler for TroubleInfoActivity: it records a log point, then runs the activity's
 * normal back handling through onBackPressed.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.util.NetUtils;

class BackClickListener3 implements View.OnClickListener {
    final TroubleInfoActivity activity;

    BackClickListener3 ( TroubleInfoActivity troubleInfoActivity ) {
        this.activity = troubleInfoActivity;
    }

    @Override
    public void onClick ( View v ) {
        NetUtils.logPoint("119-1");
        this.activity.onBackPressed();
    }
}
