/*
 * Confirm click of the oil date picker. A date that DateUtils.isWithinThreeDays rejects only shows
 * a toast and keeps the dialog open; otherwise the date is shown and the dialog closes.
 */
package com.landeza.car.activity.menu;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

class OilDateClickListener implements View.OnClickListener {

    final OilActivity activity;

    OilDateClickListener(OilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String date = activity.wheelPicker.getDate();
        if (!DateUtils.isWithinThreeDays(date)) {
            Toast.makeText(activity.mContext, "未到当前日期", Toast.LENGTH_SHORT).show();
        } else {
            activity.dateView.setText(date);
            activity.dialog.dismiss();
        }
    }
}
