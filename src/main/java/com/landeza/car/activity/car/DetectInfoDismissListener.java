/*
 * Dialog button handler for the detect-info screen with an empty onClick; it ignores the dialog
 * and the button index it receives.
 */
package com.landeza.car.activity.car;

import android.content.DialogInterface;

/**
 * dialog click listener that does nothing
 * 
 */
class DetectInfoDismissListener implements DialogInterface.OnClickListener {

    final DetectInfoActivity activity;

    DetectInfoDismissListener(DetectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no operation
    }
}
