/*
 * Card click handler that logs point 202-6 and opens ViolateRegulationActivity with the activity's
 * member car, read at click time, under the memberCar extra.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.util.NetUtils;

class ViolationCardClickListener implements View.OnClickListener {
    final CheckCarActivity activity;

    ViolationCardClickListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("202-6");
        Intent intent = new Intent(this.activity.mContext, ViolateRegulationActivity.class);
        intent.putExtra("memberCar", this.activity.memberCar);
        this.activity.startActivity(intent);
    }
}
