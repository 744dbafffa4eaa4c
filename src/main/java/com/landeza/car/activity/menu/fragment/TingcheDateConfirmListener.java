/*
 * On confirm, checks the date on the fragment's wheel picker with DateUtils.isWithinThreeDays: a
 * rejected date shows a toast and the dialog stays open; an accepted one goes into dateText and
 * the dialog closes.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

class TingcheDateConfirmListener implements View.OnClickListener {
    final TingcheFragment fragment;

    TingcheDateConfirmListener(TingcheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String date = this.fragment.wheelPicker.getDate();
        if (!DateUtils.isWithinThreeDays(date)) {
            Toast.makeText(this.fragment.getActivity(), "未到当前日期", Toast.LENGTH_SHORT).show();
        } else {
            this.fragment.dateText.setText(date);
            this.fragment.pickerDialog.dismiss();
        }

    }
}
