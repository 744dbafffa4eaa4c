/*
 * Confirms the date chosen on the fragment's wheel picker. An accepted date is written to dateView
 * and the dialog closes; otherwise a short toast appears and the dialog stays open for another
 * choice.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

class DateConfirmClickListener implements View.OnClickListener {

    DateConfirmClickListener(ChuxianFragment chuxianFragment) {
        fragment = chuxianFragment;
    }

    @Override
    public void onClick(View view) {
        String selectedDate = fragment.wheelDatePicker.getSelectedDate();
        // The accept-or-reject decision rests entirely on DateUtils.isWithinThreeDays applied to
        // the picker's date string.
        if (DateUtils.isWithinThreeDays(selectedDate)) {
            fragment.dateView.setText(selectedDate);
            fragment.datePickerDialog.dismiss();
        } else {
            // dateView keeps its earlier value.
            Toast.makeText(fragment.getActivity(), "\u672A\u5230\u5F53\u524D\u65E5\u671F", Toast.LENGTH_SHORT).show();
        }
    }

    final ChuxianFragment fragment;
}
