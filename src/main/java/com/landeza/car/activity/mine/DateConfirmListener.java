/*
 * Confirm handler for the purchase-date picker. It stores the picked date on the activity, then
 * either rejects it with a toast or writes its text to the date field, closes the dialog and hides
 * the keyboard.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.DialogFactory;

class DateConfirmListener implements View.OnClickListener {

    final NewAddCarCompleteActivity activity;

    DateConfirmListener(NewAddCarCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buyTime = activity.datePicker.getDate();
        // buyTime is assigned before this check, so a rejected date stays on the activity while
        // the dialog remains open.
        if (!DateUtils.isWithinThreeDays(activity.buyTime)) {
            Toast.makeText(activity.mContext, "未到当前日期", 
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.buyDateText.setText(activity.datePicker.getDateText());
            activity.datePickerDialog.dismiss();
            DialogFactory.hideKeyboard(activity);
        }
    }
}
