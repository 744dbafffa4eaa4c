/*
 * Builds the plate string from the province and letter labels and saves it only when the letter
 * part is 6 or 7 characters long.
 */
package com.landeza.car.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.landeza.car.util.NetUtils;

class PlateSubmitClickListener implements OnClickListener {

	final MyCarDetailActivity activity;

	PlateSubmitClickListener(MyCarDetailActivity myCarDetailActivity) {
		this.activity = myCarDetailActivity;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("157-2");
		String chinese = activity.provinceText.getText().toString();
		String english = activity.letterText.getText().toString();
		// If either label is empty, or the letter length is not 6 or 7, the invalid-plate toast is
		// shown and nothing is saved.
		if (TextUtils.isEmpty(chinese) || TextUtils.isEmpty(english)) {
			Toast.makeText(activity.mContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
		} else {
			int length = english.length();
			if (length == 6 || length == 7) {
				// A hyphen follows the first letter, so province P with letters A12345 gives
				// PA-12345.
				activity.plateValue = chinese + english.substring(0, 1) + "-" + english.substring(1, english.length());
				// 保存车牌号
				activity.savePlate();
			} else {
				Toast.makeText(activity.mContext, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
