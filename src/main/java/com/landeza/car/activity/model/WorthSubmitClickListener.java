/*
 * Confirm button of the date dialog. It reads the picker's date; if DateUtils.isWithinThreeDays
 * accepts it, it posts message 1 with that date so WorthHandler shows it and closes the dialog.
 * Otherwise it shows a toast and leaves the dialog open.
 */
package com.landeza.car.activity.model;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

class WorthSubmitClickListener implements View.OnClickListener {
    final WorthActivity activity;

    WorthSubmitClickListener(WorthActivity wort) {
        this.activity = wort;
    }

    @Override
    public void onClick(View v) {
        String time = activity.datePicker.getSelectedDate();
        boolean isValid = DateUtils.isWithinThreeDays(time);
        if (!isValid) {
            Toast.makeText(activity.mContext, "未到当前日期", Toast.LENGTH_SHORT).show();
        } else {
            Log.i("测试", time);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = time;
            activity.handler.sendMessage(message);
            activity.dateDialog.dismiss();
        }
    }
}
