/*
 * Confirm button of the date picker. It logs point "159-2" and accepts the selected date only when
 * DateUtils.isWithinThreeDays returns true. Otherwise it warns that the date is not yet reached
 * and keeps the dialog open.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;

class DatePickConfirmListener implements View.OnClickListener {

    final UpdateCarInfoActivity activity;

    DatePickConfirmListener(UpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NetUtils.logPoint("159-2");
        String time = activity.datePicker.getSelectedDate();
        if (DateUtils.isWithinThreeDays(time)) {
            activity.carInfoChanged = true;
            // A value in the form A-B-C is shown as A年B月C日. Any other number of parts shows the
            // raw text unchanged.
            String[] timeArray = time.split("-");
            if (timeArray.length == 3) {
                activity.buyTimeText.setText(timeArray[0] + "年" + timeArray[1] + "月"
                        + timeArray[2] + "日");
            } else {
                activity.buyTimeText.setText(time);
            }
            activity.datePickerDialog.dismiss();
        } else {
            Toast.makeText(activity, "未到当前日期", Toast.LENGTH_SHORT).show();
        }
    }

}
