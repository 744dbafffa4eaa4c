/*
 * Click handler that records log point "224-3" and then calls queryPayInfo on the activity; its
 * body matches ServiceCallClickListener.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

import com.landeza.car.util.NetUtils;

class CallClickListener implements View.OnClickListener{

    final SubscribeInfoNeedPayActivity activity;

    CallClickListener(SubscribeInfoNeedPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NetUtils.logPoint("224-3");
        activity.queryPayInfo();
    }
}
