/*
 * Confirms the date picked on the activity's wheel. A time that fails DateUtils.isWithinThreeDays
 * shows a toast and keeps the dialog open; otherwise the time is saved as the second updateMember
 * argument and the dialog closes.
 */
package com.landeza.car.activity.mine;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

class DateConfirmClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    DateConfirmClickListener(PersonalActivity personalActivity) {
        this.activity = personalActivity;
    }

    @Override
    public void onClick(View v) {
        String time = activity.wheelView.getSelectedTime();
        if (!DateUtils.isWithinThreeDays(time)) {
            Toast.makeText(activity.mContext, "未到当前日期", Toast.LENGTH_SHORT).show();
        } else {
            Log.i("测试", time);
            activity.updateMember("", time, "");
            activity.dialog.dismiss();
        }
    }
}
