/*
 * Submit click handler that calls RepairActivity.save directly and makes no checks of its own.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class RepairSubmitListener implements View.OnClickListener {
    final RepairActivity activity;

    RepairSubmitListener(RepairActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.save();
    }
}
