/*
 * Confirms the wheel picker date for a claim. A date that passes DateUtils.isWithinThreeDays is
 * written into dateView and the dialog closes; otherwise a toast is shown and the dialog stays
 * open.
 */
package com.landeza.car.activity.menu;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

class ClaimDateClickListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		String dateStr = activity.wheelPicker.getSelectedDate();

		if (!DateUtils.isWithinThreeDays(dateStr)) {
			Toast.makeText(activity.mContext, "未到当前日期", Toast.LENGTH_SHORT).show();
		} else {
			activity.dateView.setText(dateStr);
			activity.dialog.dismiss();
		}

	}

	final ClaimActivity activity;

	ClaimDateClickListener(ClaimActivity activity) {
		this.activity = activity;
	}

}
