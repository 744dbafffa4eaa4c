/*
 * Confirms the refuel time picked in the time dialog. The activity's date text and the wheel's
 * time are joined with a space and parsed. A future result only shows a toast, while a past or
 * present one goes into refuelTimeText and closes the dialog.
 */
package com.landeza.car.activity.car;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.DateUtils;

import java.util.Date;

class OilDateConfirmListener implements View.OnClickListener {
	
	 final ShowOilItemDetailActivity activity;
	
	OilDateConfirmListener(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String hour = this.activity.unusedText + " " + this.activity.wheelPicker.getSelectedTime();
		Date date = DateUtils.parseChineseDateTime(hour);
		// A future time leaves the dialog open so another time can be picked.
		if (date.after(new Date())) {
			Toast.makeText(this.activity, "\u672a\u5230\u5f53\u524d\u65e5\u671f", Toast.LENGTH_SHORT).show();
		} else {
			this.activity.refuelTimeText.setText(hour);
			this.activity.timeDialog.dismiss();
		}
	}
}
