/*
 * Cancel handler for the purchase date picker: it records a log point, then closes the dialog
 * without changing the chosen date or any form state.
 */
package com.landeza.car.activity.login;

import android.view.View;

import com.landeza.car.util.NetUtils;

class DatePickCancelListener implements View.OnClickListener {
	final RegistAddCarActivity registActivity;
	DatePickCancelListener(RegistAddCarActivity activity){
		registActivity = activity;
	}

	@Override
	public void onClick(View view) {
		NetUtils.logPoint("159-1");
		registActivity.datePickerDialog.dismiss();
	}
}
