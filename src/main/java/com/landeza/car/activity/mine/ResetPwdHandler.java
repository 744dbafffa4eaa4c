package com.landeza.car.activity.mine;

import android.os.Handler;
import android.view.View;

import com.landeza.car.R;

class ResetPwdHandler extends Handler {

	final ResetPwdActivity activity;
	
	ResetPwdHandler(ResetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		
		// The old-password row is hidden for every message and shown again only for codes 1 and 2. Code 0
		// switches the page to setting a password.
		activity.oldPwdLayout.setVisibility(View.GONE);
		
		switch (msg.what) {
		case 0:
			activity.findViewById(R.id.top_right_button).setVisibility(View.GONE);
			activity.titleView.setText("设置密码");
			break;
		case 1:
		case 2:
			activity.oldPwdLayout.setVisibility(View.VISIBLE);
			break;
		}
	};

}
