/*
 * Writes the date picked in the fuel form's wheel picker into dateText only when
 * DateUtils.isWithinThreeDays accepts it; otherwise a toast is shown and the dialog stays open for
 * another pick.
 */
package com.landeza.car.activity.menu.fragment;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

class YouhaoDateSelectListener implements View.OnClickListener {
    final YouhaoFragment fragment;

    YouhaoDateSelectListener(YouhaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String text = fragment.wheelPicker.getSelected();
        if (!DateUtils.isWithinThreeDays(text)) {
            Toast.makeText(fragment.getActivity(), "未到当前日期", Toast.LENGTH_SHORT).show();
        } else {
            fragment.dateText.setText(text);
            fragment.dialog.dismiss();
        }
    }
}
