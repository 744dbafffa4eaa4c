package com.landeza.car.activity.car;

import android.view.View;

/**
 * Click handler that only calls the detect-info screen's reserve action, the same action that the
 * reserve button's listener calls.
 */
class DetectInfoReloadClickListener implements android.view.View.OnClickListener {

    final DetectInfoActivity activity;

    DetectInfoReloadClickListener(DetectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onReserveClick();
    }
}
