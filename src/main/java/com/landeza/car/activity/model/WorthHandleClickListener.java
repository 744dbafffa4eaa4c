/*
 * Click handler that passes the tap on to WorthActivity.submitWorth, which does the submission
 * work.
 */
package com.landeza.car.activity.model;

import android.view.View;

class WorthHandleClickListener implements View.OnClickListener {
    final WorthActivity activity;

    WorthHandleClickListener(WorthActivity wort) {
        this.activity = wort;
    }

    @Override
    public void onClick(View v) {
        activity.submitWorth();
    }
}
