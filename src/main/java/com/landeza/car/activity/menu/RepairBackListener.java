/*
 * Back button handler that calls RepairActivity.onBackPressed, so it acts like the system back
 * key.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class RepairBackListener implements View.OnClickListener {
    final RepairActivity activity;

    RepairBackListener(RepairActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
