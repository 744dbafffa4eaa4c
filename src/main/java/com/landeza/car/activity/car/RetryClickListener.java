/*
 * Retry button listener that reloads the valuation of the CarWorthActivity held by the
 * CarWorthHandler that created it.
 */
package com.landeza.car.activity.car;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
    final CarWorthHandler handler;

    RetryClickListener(CarWorthHandler handler) {
        this.handler = handler;
    }

    public void onClick(View view) {
        handler.activity.loadCarWorth();
    }
}
