/*
 * Dismiss click handler that closes RepairActivity's shared dialog and does nothing more.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class RepairDismissListener implements View.OnClickListener {
    final RepairActivity activity;

    RepairDismissListener(RepairActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
