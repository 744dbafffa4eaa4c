/*
 * Confirm handler for the mileage dialog. It checks the typed value, passes it to updateMileage
 * when no extra is set, then closes the dialog.
 */
package com.landeza.car.activity.store;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.landeza.car.util.DialogFactory;

class MileageConfirmClickListener implements View.OnClickListener {

	final StoreMainReserveActivity activity;
	/**
	 * When extra is non-empty, a valid entry only closes the dialog and updateMileage is not
	 * called.
	 */
	final String extra;

	MileageConfirmClickListener(StoreMainReserveActivity activity, String extra) {
		this.activity = activity;
		this.extra = extra;
	}

	@Override
	public void onClick(View v) {
		String mileageStr = activity.dialogEdit.getText()
				.toString().trim();
		// Empty input, text that is not an int, and zero keep the dialog open with a message.
		if (TextUtils.isEmpty(mileageStr))
			DialogFactory.showMessageDialog("请输入录入信息", activity.activityContext);
		else {
			int mileage;
			try {
				// Input such as "12.5", or a value past Integer.MAX_VALUE such as "3000000000",
				// fails to parse and returns early with the dialog still open.
				mileage = Integer.parseInt(mileageStr);
			} catch (NumberFormatException e) {
				DialogFactory.showMessageDialog("请输入正确的当前里程!", activity.activityContext);
				return;
			}
			if (mileage == 0)
				DialogFactory.showMessageDialog("当前里程必须大于0km", activity.activityContext);
			else {
				// The parsed int is used only for the checks; updateMileage receives the trimmed
				// text, so "0100" is sent as typed.
				if (TextUtils.isEmpty(extra))
					activity.updateMileage(mileageStr);
				activity.dialog.dismiss();
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			}
		}
	}
}
