/*
 * Checks the date picked in the maintenance form before writing it. DateUtils.isWithinThreeDays
 * must accept it, and when BaoyangFragment.cachedText holds a date, the pick must fall strictly
 * after that date.
 */
package com.landeza.car.activity.menu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

import java.util.Date;

class BaoyangDateSelectListener implements View.OnClickListener {
    final BaoyangFragment fragment;

    BaoyangDateSelectListener(BaoyangFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String text = fragment.wheelDatePicker.getSelected();
        // On either rejection a toast is shown and the dialog stays open, so another date can be
        // picked.
        if (!DateUtils.isWithinThreeDays(text)) {
            Toast.makeText(fragment.getActivity(), "未到当前日期", Toast.LENGTH_SHORT).show();
        } else {
            // 判断选择时间是否大于购车日期
            if (!TextUtils.isEmpty(BaoyangFragment.cachedText)) {
                Date select = DateUtils.parseDay(BaoyangFragment.cachedText);
                Date current = DateUtils.parseDay(text);
                // Both strings go through DateUtils.parseDay. A difference of zero means the same
                // day and is rejected, as is any earlier day.
                long sub = current.getTime() - select.getTime();
                if (sub <= 0) {
                    Toast.makeText(fragment.getActivity(), "记录维保日期不能小于购车日期", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            fragment.dateView.setText(text);
            fragment.datePickerDialog.dismiss();
        }
    }
}
