/*
 * Confirm click of the maintenance date picker. The picked date is accepted only when
 * DateUtils.isWithinThreeDays returns true and, if the car has a purchase time, the date is later
 * than it. Accepted dates are stored in outDate, shown formatted, and the dialog closes.
 */
package com.landeza.car.activity.menu;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

import java.util.Date;

class MaintenanceDateClickListener implements View.OnClickListener {

    final MaintenanceActivity activity;

    MaintenanceDateClickListener(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String selectDate = activity.datePicker.getDate();
        if (!DateUtils.isWithinThreeDays(selectDate)) {
            Toast.makeText(activity.activityContext, "未到当前日期", Toast.LENGTH_SHORT).show();
        } else {
            if (activity.memberCar != null && !TextUtils.isEmpty(activity.memberCar.getBuyTime())) {
                Date date = DateUtils.parseDay(activity.memberCar.getBuyTime());
                // The check is less than or equal, so a date on the purchase day itself is
                // rejected too and the dialog stays open.
                if (DateUtils.parseDay(selectDate).getTime() <= date.getTime()) {
                    Toast.makeText(activity, "记录维保日期不能小于购车日期", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            activity.outDate = activity.datePicker.getDate();
            activity.dateText.setText(activity.formatDate());
            activity.dateDialog.dismiss();
        }
    }
}
