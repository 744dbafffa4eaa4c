/*
 * Closes the wheel dialog on the repair screen without applying the selection, leaving the time
 * view unchanged.
 */
package com.landeza.car.activity.model;

import android.view.View;

class RepairDismissClickListener implements View.OnClickListener {
    final RepairActivity activity;

    RepairDismissClickListener(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.wheelDialog.dismiss();
    }
}
