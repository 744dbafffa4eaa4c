/*
 * Confirms the purchase date chosen in AddCarCompleteActivity's date picker. The picker's date
 * string is copied into purchaseDate and shown in the field only when DateUtils.isWithinThreeDays
 * accepts it.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;

class DateConfirmClickListener2 implements View.OnClickListener {
    final AddCarCompleteActivity activity;

    DateConfirmClickListener2(AddCarCompleteActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // 确定日期
        NetUtils.logPoint("159-2");

        // purchaseDate is assigned before the check, so a rejected date still stays in this field
        // while the dialog remains open.
        activity.purchaseDate = activity.datePicker.getDate();

        // On rejection a toast appears, the dialog stays open and the text field is not changed.
        if (!DateUtils.isWithinThreeDays(activity.purchaseDate)) {
            Toast.makeText(activity.mContext, "未到当前日期", Toast.LENGTH_SHORT).show();
        } else {
            activity.purchaseDateEdit.setText(activity.purchaseDate);
            activity.datePickerDialog.dismiss();
        }
    }
}
