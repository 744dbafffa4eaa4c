package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;

import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;

class MileageLineClickListener implements android.view.View.OnClickListener {

    final DetectInfoActivity activity;

    MileageLineClickListener(DetectInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs a point and opens MileageLineActivity for the default car (the report reads its
     * memberCar extra).
     */
    @Override
    public void onClick(View v) {
        NetUtils.logPoint("109-6");

        Intent intent = new Intent(activity, MileageLineActivity.class);
        intent.putExtra("memberCar", MemberCarHelper.getDefaultMemberCar());
        activity.startActivity(intent);
    }
}
