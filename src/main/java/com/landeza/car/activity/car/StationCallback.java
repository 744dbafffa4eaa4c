/*
 * Yes/no callback for OilStationActivity. Yes restarts the gas station search from the first page.
 * No only sends handler message 0, the same message every search ends with.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.ConfirmCancelCallback;

class StationCallback implements ConfirmCancelCallback {
    final OilStationActivity activity;

    StationCallback(OilStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {//是
        activity.pageNum = 0;
        activity.searchGasStations();
    }

    @Override
    public void onCancel() {//否
        activity.handler.sendEmptyMessage(0);
    }
}
