/*
 * Retry button listener that calls loadReservations again; unlike message 99, it leaves pageNumber
 * unchanged.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MaintenanceHandler handler;

    RetryClickListener(MaintenanceHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.loadReservations();
    }
}
