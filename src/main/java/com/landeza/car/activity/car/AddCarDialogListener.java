/*
 * Opens the add-car screen from the detect-info screen when a dialog button is clicked; which
 * button was clicked and which dialog it belongs to are not checked.
 */
package com.landeza.car.activity.car;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * add car dialog click listener
 * 
 */
class AddCarDialogListener implements DialogInterface.OnClickListener {

    final DetectInfoActivity activity;

    AddCarDialogListener(DetectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity.mContext, AddCarActivity.class);
        activity.startActivity(intent);
    }
}
