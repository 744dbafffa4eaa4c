/*
 * TimePickerDialog callback that passes the chosen day, time and display text to
 * SelectDateActivity.returnResult, the same method that SelectDateTimePickerHandler's what 10
 * calls.
 */
package com.landeza.car.activity.store;

import com.landeza.car.widget.TimePickerDialog.TimeCallback;

class SelectDateTimeCallback implements TimeCallback {

    final SelectDateActivity activity;

    SelectDateTimeCallback(SelectDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setTime(String day, String time, String reserveTimeText) {
        activity.returnResult(day, time, reserveTimeText);
    }
}
