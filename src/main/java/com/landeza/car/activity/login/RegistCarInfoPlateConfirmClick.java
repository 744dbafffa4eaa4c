/*
 * Confirms the plate dialog. It joins the province and the typed number into a plate string and
 * stores it on the activity's car. It then shows the spaced form and closes the dialog and
 * keyboard.
 */
package com.landeza.car.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DialogFactory;

class RegistCarInfoPlateConfirmClick implements View.OnClickListener {
	private final RegistCarInfoActivity activity;

	RegistCarInfoPlateConfirmClick(RegistCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String province = activity.provinceText.getText().toString();
		String num = activity.plateNumberText.getText().toString();
		if (TextUtils.isEmpty(province) || TextUtils.isEmpty(num)) {
			Toast.makeText(activity.mContext, "请输入正确车牌号", Toast.LENGTH_SHORT)
					.show();
		} else {
			// Only 6 or 7 characters pass; any other length toasts and keeps the dialog open.
			if (num.length() != 6 && num.length() != 7) {
				Toast.makeText(activity.mContext, "请输入正确车牌号",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// A dash follows the first character, so num A12345 after province X gives XA-12345.
			String plate = province
					+ num.substring(0, 1)// 车牌首字母
					+ "-" + num.substring(1, num.length());
			activity.car.setPlate(plate);
			activity.plateText.setText(activity.car.getPlateSpace());
			activity.plateDialog.dismiss();
			DialogFactory.hideKeyboard(activity);
		}

	}
}
