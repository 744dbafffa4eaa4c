/*
 * Records log point "224-2" and then calls showCancelDialog, the same call ActionClickListener
 * makes but with logging first.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

import com.landeza.car.util.NetUtils;

class ServiceClickListener implements View.OnClickListener {

    final SubscribeInfoNeedPayActivity activity;

    ServiceClickListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("224-2");
        activity.showCancelDialog();
    }
}
