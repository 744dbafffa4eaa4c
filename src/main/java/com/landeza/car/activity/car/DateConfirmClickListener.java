/*
 * Confirms the date chosen in AddCarActivity's picker. A date that fails
 * DateUtils.isWithinThreeDays gets a toast; any other date is written into dateText, sets
 * modelSelected and closes the dialog.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;

class DateConfirmClickListener implements android.view.View.OnClickListener {
    DateConfirmClickListener(AddCarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NetUtils.logPoint("159-2");
        String date = activity.datePicker.getSelectedDate();
        // On rejection the dialog stays open and modelSelected keeps its value.
        if (!DateUtils.isWithinThreeDays(date)) {
            Toast.makeText(activity, "\u672A\u5230\u5F53\u524D\u65E5\u671F", Toast.LENGTH_SHORT).show();
        } else {
            activity.modelSelected = true;
            String as[] = date.split("-");
            // A value with two hyphens splits into three parts, and each part is followed by its
            // own fixed character. Any other shape, such as one with no hyphen, is shown exactly
            // as the picker returned it.
            if (as.length == 3) {
                activity.dateText.setText((new StringBuilder(String.valueOf(as[0]))).append("\u5E74").append(as[1]).append("\u6708").append(as[2]).append("\u65E5").toString());
            } else {
                activity.dateText.setText(date);
            }
            activity.datePickerDialog.dismiss();
        }
    }

    final AddCarActivity activity;
}
