/*
 * Save button of the mileage dialog: passes the trimmed mileage input to the fragment's
 * updateMileage.
 */
package com.landeza.car.activity.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 里程对话框的保存：提交填写的里程
 */
class MileageConfirmListener implements View.OnClickListener {
	final CarFragment fragment;

	MileageConfirmListener(CarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String mileage = fragment.mileageInput.getText().toString().trim();
		// Empty or all-space input only shows a toast and returns, so the dialog stays open for
		// another try.
		if (TextUtils.isEmpty(mileage)) {
			Toast.makeText(fragment.getActivity(), "请填写当前行驶里程", Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.updateMileage(mileage);
	}
}
