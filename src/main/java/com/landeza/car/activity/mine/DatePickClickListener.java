/*
 * Confirms the date picked in the year picker dialog. A date that DateUtils.isWithinThreeDays
 * rejects only shows a toast and keeps the dialog open. An accepted date marks the car info as
 * changed, is shown in the buy-time field and closes the dialog.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;

class DatePickClickListener implements OnClickListener {
    final MainToUpdateCarInfoActivity activity;

    DatePickClickListener(MainToUpdateCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("159-2");
        String date = activity.datePicker.getSelectedDate();
        if (!DateUtils.isWithinThreeDays(date)) {
            Toast.makeText(activity, "未到当前日期",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.carInfoChanged = true;
            String[] strDate = date.split("-");
            // A value with three dash-separated parts is shown with 年, 月 and 日 after each part in
            // turn. Any other shape is shown as returned.
            if (strDate.length == 3) {
                activity.buyTimeText.setText(strDate[0] + "年" + strDate[1] + "月" + strDate[2] + "日");

            } else {
                activity.buyTimeText.setText(date);
            }
            activity.yearPickerDialog.dismiss();
        }
    }
}
