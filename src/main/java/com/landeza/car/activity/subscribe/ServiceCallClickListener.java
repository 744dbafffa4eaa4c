/*
 * Records log point "224-3" and calls queryPayInfo. Its body matches CallClickListener, so both
 * views lead to the same pay-info request.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

import com.landeza.car.util.NetUtils;

class ServiceCallClickListener implements View.OnClickListener {

    final SubscribeInfoNeedPayActivity activity;

    ServiceCallClickListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("224-3");
        activity.queryPayInfo();
    }
}
