/*
 * Dialog button handler held by the detect-info screen; its click does nothing, so the button adds
 * no behaviour beyond the dialog's own.
 */
package com.landeza.car.activity.car;

import android.content.DialogInterface;

/**
 * dialog click listener that does nothing
 * 
 */
class DetectInfoCancelListener implements DialogInterface.OnClickListener {

    final DetectInfoActivity activity;

    DetectInfoCancelListener(DetectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no operation
    }
}
