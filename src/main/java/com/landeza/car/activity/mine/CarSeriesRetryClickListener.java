/*
 * Retry action for the failed-load state: a tap on emptyLayout reloads the brand list through the
 * handler's activity.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CarSeriesRetryClickListener implements View.OnClickListener {

    final CarSeriesHandler3 handler;

    CarSeriesRetryClickListener(CarSeriesHandler3 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.activity.loadBrands();
    }

}
