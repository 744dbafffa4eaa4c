/*
 * Confirms the date chosen on the wheel picker: it is written to dateView and the dialog closes
 * only if DateUtils.isWithinThreeDays accepts it.
 */
package com.landeza.car.activity.menu;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

class DateConfirmClickListener implements View.OnClickListener {
	final ViolateActivity activity;

	DateConfirmClickListener(ViolateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String selected = activity.wheelViewController.getSelected();
		// On rejection a toast appears and the dialog stays open.
		if (!DateUtils.isWithinThreeDays(selected)) {
			Toast.makeText(activity.mContext, "未到当前日期", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		activity.dateView.setText(selected);
		activity.dialog.dismiss();
	}

}
