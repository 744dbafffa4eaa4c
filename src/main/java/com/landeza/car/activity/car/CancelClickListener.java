/*
 * Handles the cancel button of AddCarActivity's date picker: it logs point 159-1 and closes
 * datePickerDialog, leaving dateText and modelSelected as they were.
 */
package com.landeza.car.activity.car;

import android.view.View;

import com.landeza.car.util.NetUtils;

class CancelClickListener implements android.view.View.OnClickListener {
    CancelClickListener(AddCarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NetUtils.logPoint("159-1");
        activity.datePickerDialog.dismiss();
    }

    final AddCarActivity activity;
}
