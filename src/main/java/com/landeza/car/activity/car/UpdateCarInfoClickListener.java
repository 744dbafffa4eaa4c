/*
 * Opens UpdateCarInfoActivity for the activity's member car, passed as a Serializable under the
 * memberCar key in a Bundle. It has the same shape as the main-screen variant but opens a
 * different target.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landeza.car.activity.mine.UpdateCarInfoActivity;
import com.landeza.car.util.NetUtils;

class UpdateCarInfoClickListener implements View.OnClickListener {
    final CheckCarActivity activity;

    UpdateCarInfoClickListener(CheckCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("202-6");
        Intent intent = new Intent(this.activity.mContext, UpdateCarInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("memberCar", this.activity.memberCar);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
