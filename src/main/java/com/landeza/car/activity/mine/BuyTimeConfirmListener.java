/*
 * Click handler for the purchase-date dialog's confirm button, which saves the picked date or
 * rejects it.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;
import com.landeza.car.util.NetUtils;

class BuyTimeConfirmListener implements View.OnClickListener {
	final MyCarDetailActivity activity;

	BuyTimeConfirmListener(MyCarDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NetUtils.logPoint("159-2");
		String time = this.activity.wheelView.getTime();
		// The date is sent only when DateUtils.isWithinThreeDays accepts it. Otherwise the dialog
		// stays open and a toast is shown.
		if (DateUtils.isWithinThreeDays(time)) {
			// Only the buy time argument is filled; the other two are passed empty.
			this.activity.updateCarInfo("", time, "");
			this.activity.dialog.dismiss();
		} else {
			Toast.makeText(this.activity, "未到当前日期", Toast.LENGTH_SHORT).show();
		}
	}
}
