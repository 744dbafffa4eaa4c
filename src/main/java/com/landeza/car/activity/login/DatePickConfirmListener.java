/*
 * Confirm handler for the purchase date picker. A date that fails DateUtils.isWithinThreeDays
 * shows a toast and leaves the dialog open; any other date marks the form as changed, is written
 * into the date field and closes the dialog.
 */
package com.landeza.car.activity.login;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;

class DatePickConfirmListener implements View.OnClickListener {
	final RegistAddCarActivity registActivity;
	DatePickConfirmListener(RegistAddCarActivity activity){
		registActivity = activity;
	}

	@Override
	public void onClick(View view) {
		NetUtils.logPoint("159-2");
		String string = registActivity.wheelDatePicker.getSelectedDate();
		if(!DateUtils.isWithinThreeDays(string)){
			Toast.makeText(registActivity, "未到当前日期", Toast.LENGTH_SHORT).show();
		}else{
			registActivity.carSelected = true;
			// A value with two hyphens such as Y-M-D splits into three parts and shows as Y年M月D日;
			// any other shape is shown exactly as the picker returned it.
			String[] split = string.split("-");
			if(split.length == 3){
				registActivity.buyDateText.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
			}else{
				registActivity.buyDateText.setText(string);
			}
			registActivity.datePickerDialog.dismiss();
		}
	}
}
