/*
 * Puts the date picked in the wheel into the park time view, but only when
 * DateUtils.isWithinThreeDays accepts it.
 */
package com.landeza.car.activity.menu;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

class PrakDateClickListener implements View.OnClickListener {
	final PrakActivity activity;

	PrakDateClickListener(PrakActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String date = activity.wheelPicker.getSelectedDate();
		boolean isWithinThreeDays = DateUtils.isWithinThreeDays(date);
		// A rejected date shows a toast and keeps the dialog open for another pick.
		if (!isWithinThreeDays) {
			Toast.makeText(activity.mContext, "未到当前日期", Toast.LENGTH_SHORT).show();
		} else {
			activity.parkTimeView.setText(date);
			activity.dialog.dismiss();
		}
	}
}
