/*
 * Closes the date dialog without touching maintainDate, so the previously chosen date is kept.
 */
package com.landeza.car.activity.car;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final RecordMaintainceActivity activity;

    DialogCancelClickListener(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dateDialog.dismiss();
    }
}
