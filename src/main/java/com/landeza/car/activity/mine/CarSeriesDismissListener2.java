/*
 * Finishes UpdateCarSeriesActivity when the series popup is closed while no load is running, so
 * closing the popup leaves the screen.
 */
package com.landeza.car.activity.mine;

import android.widget.PopupWindow;

class CarSeriesDismissListener2 implements PopupWindow.OnDismissListener {

    final CarSeriesHandler3 handler;

    CarSeriesDismissListener2(CarSeriesHandler3 handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss() {
        if (!handler.activity.loading) {
            handler.activity.finish();
        }
    }

}
