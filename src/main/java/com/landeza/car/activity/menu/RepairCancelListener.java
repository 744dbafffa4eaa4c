/*
 * Cancel click handler that only dismisses RepairActivity's shared dialog and changes nothing
 * else.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class RepairCancelListener implements View.OnClickListener {
    final RepairActivity activity;

    RepairCancelListener(RepairActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
