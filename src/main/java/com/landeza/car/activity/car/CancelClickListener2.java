/*
 * On click, closes the activity's time dialog without applying the wheel's selection to
 * refuelTimeText.
 */
package com.landeza.car.activity.car;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
	
	final ShowOilItemDetailActivity activity;
	
	CancelClickListener2(ShowOilItemDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.timeDialog.dismiss();
	}
}
