/*
 * Click listener that checks the activity's online-pay radio button; it does not set payMode
 * itself.
 */
package com.landeza.car.activity.mine;

import android.view.View;

class CheckFirstPayListener implements View.OnClickListener {
    final MaintenanActivity activity;

    CheckFirstPayListener(MaintenanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payOnlineRadio.setChecked(true);
    }
}
