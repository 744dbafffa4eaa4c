/*
 * Confirms the refuel date dialog. It builds the full time string from the date text already
 * picked and the wheel picker's time, refuses times later than now, and otherwise shows the string
 * and closes the dialog.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

import java.util.Date;

class AddOilNotesSaveListener implements View.OnClickListener {

    final AddOilNotesActivity activity;

    AddOilNotesSaveListener(AddOilNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // pendingText holds the date part; the space-joined result must be in the form
        // DateUtils.parseChineseDateTime reads.
        String sendTimeStr = activity.pendingText + " " + activity.wheelTimePicker.getTime();
        Date payedDate = DateUtils.parseChineseDateTime(sendTimeStr);
        // A future time shows a toast and returns early, so the dialog stays open for another
        // choice.
        if (payedDate.after(new Date())) {
            Toast.makeText(activity, "未到当前日期", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.refuelTimeText.setText(sendTimeStr);
        activity.timeDialog.dismiss();
    }
}
