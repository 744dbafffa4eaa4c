/*
 * Opens MainToUpdateCarInfoActivity for the activity's member car, passed as a Serializable under
 * the memberCar key inside a Bundle.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landeza.car.activity.mine.MainToUpdateCarInfoActivity;
import com.landeza.car.util.NetUtils;

class MainUpdateCarInfoClickListener implements View.OnClickListener {
    final CheckCarActivity activity;

    MainUpdateCarInfoClickListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same 202-6 log point as the car-info and violation click handlers.
        NetUtils.logPoint("202-6");
        Intent intent = new Intent(this.activity.mContext, MainToUpdateCarInfoActivity.class);
        Bundle bundle = new Bundle();
        // The car is read at click time, so a car replaced by the broadcast receiver is the one
        // sent.
        bundle.putSerializable("memberCar", this.activity.memberCar);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
