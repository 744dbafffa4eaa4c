/*
 * Switches CarWorthActivity between result and error views: every message first hides leftFrame,
 * then 0 shows the valuation and 1 hides the scroll view, shows leftFrame and turns rightFrame
 * into a retry button.
 */
package com.landeza.car.activity.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CarWorthHandler extends Handler {
    final CarWorthActivity activity;

    CarWorthHandler(CarWorthActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.leftFrame.setVisibility(View.GONE);
        switch (message.what) {
            default:
                return;
            case 0:
                activity.showCarWorth();
                return;
            case 1:
                activity.scrollView.setVisibility(View.GONE);
                activity.leftFrame.setVisibility(View.VISIBLE);
                // A new RetryClickListener replaces the old one on each message 1; clicking it
                // reloads the valuation.
                activity.rightFrame.setOnClickListener(new RetryClickListener(this));
                return;
        }
    }
}
