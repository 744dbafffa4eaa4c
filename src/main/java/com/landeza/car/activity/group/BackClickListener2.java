/*
 * Back button click handler for the invite-answer screen; it records a log point, then hands off
 * to the activity's normal back handling.
 */
package com.landeza.car.activity.group;

import android.view.View;

import com.landeza.car.util.NetUtils;

class BackClickListener2 implements View.OnClickListener {
    final InviteMasterAnswerActivity activity;
    BackClickListener2(InviteMasterAnswerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NetUtils.logPoint("180-1");
        activity.onBackPressed();
    }
}
