/*
 * Cancel handler for the purchase-date picker: it hides the soft keyboard and dismisses the dialog
 * without touching the activity's stored date or the displayed date text.
 */
package com.landeza.car.activity.mine;

import android.view.View;

import com.landeza.car.util.DialogFactory;

class DatePickerCancelListener implements View.OnClickListener {

    final NewAddCarCompleteActivity activity;

    DatePickerCancelListener(NewAddCarCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.hideKeyboard(activity);
        activity.datePickerDialog.dismiss();
    }
}
