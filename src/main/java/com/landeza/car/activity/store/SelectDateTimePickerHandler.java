/*
 * Drives SelectDateActivity's time choice. What 0 opens a TimePickerDialog, what 9 shows a message
 * dialog, and what 10 returns the activity's stored labels without showing the picker.
 */
package com.landeza.car.activity.store;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.R;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.widget.TimePickerDialog;

class SelectDateTimePickerHandler extends Handler {

    final SelectDateActivity activity;

    SelectDateTimePickerHandler(SelectDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // A new dialog is built for each message from the current selectedDate and
                // shopTimeDiscounts and kept in activity.timePicker. Its choice comes back through
                // activity.timeCallback.
                activity.timePicker = new TimePickerDialog(activity,
                        R.style.MyDialog, activity.timeCallback,
                        activity.selectedDate, activity.shopTimeDiscounts);
                activity.timePicker.show();
                break;
            case 9:
                // The sender must put a String in msg.obj; any other type fails the cast.
                String text = (String) msg.obj;
                DialogFactory.showMessageDialog(text, activity);
                break;
            case 10:
                activity.returnResult(activity.dayLabel, activity.timeLabel,
                        activity.reserveTimeText);
                break;
            default:
                break;
        }
    }
}
