/*
 * Click handler that dismisses the activity's input dialog and then adds an input-method flag to
 * the activity window.
 */
package com.landeza.car.activity.store;

import android.view.View;
import android.view.WindowManager;

class DialogCloseClickListener implements View.OnClickListener {
    final StoreReserveActivity activity;

    DialogCloseClickListener(StoreReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the window flag changes, in the same order
        // MileageConfirmListener uses when it closes.
        activity.inputDialog.dismiss();
        // FLAG_ALT_FOCUSABLE_IM
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
