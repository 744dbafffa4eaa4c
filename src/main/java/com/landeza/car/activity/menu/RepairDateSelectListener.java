/*
 * Confirms the date picked on RepairActivity's wheel view. The date goes into the date label and
 * the dialog closes only when DateUtils.isWithinThreeDays accepts it.
 */
package com.landeza.car.activity.menu;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

class RepairDateSelectListener implements View.OnClickListener {
    final RepairActivity activity;

    RepairDateSelectListener(RepairActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String date = this.activity.wheelView.getSelectedDate();
        if (DateUtils.isWithinThreeDays(date)) {
            this.activity.dateText.setText(date);
            this.activity.dialog.dismiss();
        } else {
            Toast.makeText(this.activity.mContext, "未到当前日期", Toast.LENGTH_SHORT).show();
        }

    }
}
