/*
 * Confirms the date picked in the date dialog. The picker's date is stored as buyTime. If
 * DateUtils accepts it, its text is shown and the dialog closes; otherwise a toast appears and the
 * dialog stays open.
 */
package com.landeza.car.activity.login;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.DialogFactory;

class RegistAddMileageDateClickListener implements View.OnClickListener {
    final RegistAddMileageActivity activity;

    RegistAddMileageDateClickListener(RegistAddMileageActivity registAddMileageActivity) {
        this.activity = registAddMileageActivity;
    }

    @Override
    public void onClick(View v) {
        // buyTime is assigned before the check, so a rejected date still remains in the activity
        // field.
        this.activity.buyTime = this.activity.datePicker.getDate();
        if (DateUtils.isWithinThreeDays(this.activity.buyTime)) {
            this.activity.buyTimeText.setText(this.activity.datePicker.getDateText());
            this.activity.dateDialog.dismiss();
            DialogFactory.hideKeyboard(this.activity);
            return;
        }
        Toast.makeText(this.activity.mContext, "\u672a\u5230\u5f53\u524d\u65e5\u671f", Toast.LENGTH_SHORT).show();
    }
}
