/*
 * Attached to adFrame when message 5 shows the tip frame. A tap logs the same point as
 * RefreshClickListener and calls loadCar.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.util.NetUtils;

class RetryClickListener2 implements View.OnClickListener {
    final ViolationStateHandler handler;

    RetryClickListener2(ViolationStateHandler handler){
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("205-7");
        handler.activity.loadCar();
    }
}
