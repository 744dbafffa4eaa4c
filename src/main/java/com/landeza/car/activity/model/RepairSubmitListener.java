/*
 * Sends the repair order when its view is clicked by handing off to the activity's submitOrder.
 */
package com.landeza.car.activity.model;

import android.view.View;

class RepairSubmitListener implements View.OnClickListener {
    final RepairActivity activity;

    RepairSubmitListener(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitOrder();
    }
}
