/*
 * Click handler that only calls showCancelDialog on the owning SubscribeInfoNeedPayActivity and
 * keeps no state of its own.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final SubscribeInfoNeedPayActivity activity;

    ActionClickListener(SubscribeInfoNeedPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCancelDialog();
    }
}
