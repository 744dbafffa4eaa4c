/*
 * Logs a tracking point, then shows a message dialog whose text is a rescue-call prompt followed
 * by the activity's cellphone number.
 */
package com.landeza.car.activity.model;

import android.view.View;

import com.landeza.car.util.NetUtils;

class SosNextCallPoliceListener implements View.OnClickListener {
	final SosNextActivity activity;
	
	SosNextCallPoliceListener(SosNextActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("149-2");
		
		activity.showMessageDialog("拨打救援电话：" + activity.cellphone);
	}
}
