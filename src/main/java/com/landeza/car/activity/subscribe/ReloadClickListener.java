/*
 * Click handler that SubscribeHandler sets for message 1; a tap reloads the order for
 * maintenanceId through the handler's activity.
 */
package com.landeza.car.activity.subscribe;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final SubscribeHandler activity;

    ReloadClickListener(SubscribeHandler activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.activity.loadOrder(activity.activity.maintenanceId);
    }
}
