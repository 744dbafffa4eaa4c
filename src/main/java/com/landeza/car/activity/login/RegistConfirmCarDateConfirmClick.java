/*
 * Confirm button of the purchase-date picker: it checks the picked date and, if accepted, writes
 * it into the buy-time text and closes the dialog.
 */
package com.landeza.car.activity.login;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;

class RegistConfirmCarDateConfirmClick implements View.OnClickListener {
	private final RegistConfirmCarActivity activity;

	RegistConfirmCarDateConfirmClick(RegistConfirmCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("159-2");// 确定车辆购买日期
		String date = activity.datePicker.getDate();
		if (!DateUtils.isWithinThreeDays(date)) {
			Toast.makeText(activity, "未到当前日期", Toast.LENGTH_SHORT).show();
		} else {
			// Three dash-separated parts are shown as year, month and day followed by 年, 月 and 日;
			// any other shape is shown as picked.
			String[] dates = date.split("-");
			if (dates.length == 3) {
				activity.buyTimeText.setText(dates[0] + "年" + dates[1] + "月"
						+ dates[2] + "日");
			} else {
				activity.buyTimeText.setText(date);
			}

			activity.datePickerDialog.dismiss();
		}
	}
}
