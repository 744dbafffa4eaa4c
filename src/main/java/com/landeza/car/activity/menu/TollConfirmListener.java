/*
 * Confirm click handler that calls TollActivity.deleteRecord first, then dismisses the activity's
 * shared dialog.
 */
package com.landeza.car.activity.menu;

import android.view.View;

class TollConfirmListener implements View.OnClickListener {
    final TollActivity activity;

    TollConfirmListener(TollActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.deleteRecord();
        this.activity.dialog.dismiss();
    }
}
