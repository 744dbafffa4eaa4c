/*
 * Confirm button handler for GuoluFragment's date dialog: the wheel date is applied only when
 * DateUtils.isWithinThreeDays accepts it.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

final class DateConfirmListener implements OnClickListener {

    final GuoluFragment owner;

    DateConfirmListener(GuoluFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        String date = owner.wheelPicker.getDate();
        if (!DateUtils.isWithinThreeDays(date)) {
            Toast.makeText(owner.getActivity(), "未到当前日期",
                    Toast.LENGTH_SHORT).show();
            // On rejection the dialog stays open and dateText keeps its old value.
            return;
        }
        owner.dateText.setText(date);
        owner.pickerDialog.dismiss();
    }

}
