/*
 * Logs a tracking point and opens the call dialog with a message reporting that the rescue request
 * was sent.
 */
package com.landeza.car.activity.model;

import android.view.View;

import com.landeza.car.util.NetUtils;

class SosNextSuccessClickListener implements View.OnClickListener {
	final SosNextActivity activity;
	
	SosNextSuccessClickListener(SosNextActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		NetUtils.logPoint("149-1");
		
		activity.showCallDialog("救援请求发送成功!");
	}
}
