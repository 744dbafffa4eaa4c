/*
 * Serves the refresh label of the network-failure bar (message 3): it logs a tracking point and
 * calls loadCar for the current car.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.util.NetUtils;

class RefreshClickListener implements View.OnClickListener {
    final ViolationStateHandler handler;

    RefreshClickListener(ViolationStateHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("205-7");
        handler.activity.loadCar();
    }
}
