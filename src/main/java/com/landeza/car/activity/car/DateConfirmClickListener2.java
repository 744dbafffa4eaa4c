/*
 * Checks the date picked on the wheel and, if it is accepted, stores it as the maintenance date
 * and shows it. It must first pass DateUtils.isWithinThreeDays. Then, when the car has a buy time,
 * it must come after that buy time.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

import java.util.Date;

class DateConfirmClickListener2 implements View.OnClickListener {
    final RecordMaintainceActivity activity;

    DateConfirmClickListener2(RecordMaintainceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String date = activity.wheelPicker.getSelectedDate();

        if (!DateUtils.isWithinThreeDays(date)) {
            Toast.makeText(activity.activityContext, "未到当前日期", Toast.LENGTH_SHORT).show();
        } else {
            if (!TextUtils.isEmpty(activity.memberCar.getBuyTime())) {
                Date buyTime = DateUtils.parseDay(activity.memberCar.getBuyTime());
                Date maintainDate = DateUtils.parseDay(date);
                // The compare uses <=, so a date equal to the buy time is rejected as well as an
                // earlier one.
                if (maintainDate.getTime() <= buyTime.getTime()) {
                    Toast.makeText(activity.activityContext, "记录维保日期不能小于购车日期",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            activity.maintainDate = activity.wheelPicker.getSelectedDate();
            activity.dateText.setText(activity.formatMaintainDate());
            // The dialog is dismissed only here. On either rejection it stays open so the user can
            // pick again.
            activity.dateDialog.dismiss();
        }
    }
}
