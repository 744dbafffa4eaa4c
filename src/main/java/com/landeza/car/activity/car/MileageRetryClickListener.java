/*
 * Handles a retry tap on the empty mileage view: it requests the report data and then the detect
 * info again.
 */
package com.landeza.car.activity.car;

import android.view.View;

class MileageRetryClickListener implements android.view.View.OnClickListener {
    MileageRetryClickListener(MileageHandler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        handler.activity.loadReportData();
        handler.activity.loadDetectInfo();
    }

    final MileageHandler handler;
}
