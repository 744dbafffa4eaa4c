package com.landeza.car.activity.login;

import android.view.MotionEvent;
import android.view.View;

import com.landeza.car.util.NetUtils;

class RegistAddMileageTouchListener implements View.OnTouchListener {
    final RegistAddMileageActivity activity;

    RegistAddMileageTouchListener(RegistAddMileageActivity registAddMileageActivity) {
        this.activity = registAddMileageActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN counts, so the point is logged once per touch. False keeps normal touch
        // handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            NetUtils.logPoint("194-2");
        }
        return false;
    }
}
