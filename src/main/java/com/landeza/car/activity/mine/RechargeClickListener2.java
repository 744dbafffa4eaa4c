package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.Toast;

import com.landeza.car.util.NetUtils;

class RechargeClickListener2 implements View.OnClickListener {

	final WalletActivity activity;
	
	RechargeClickListener2(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NetUtils.logPoint("247-8");
		
		// Zero or a negative amount stops with a toast; a positive amount asks for the bill number,
		// whose answer opens the pay dialog.
		if (activity.balance <= 0) {
			Toast.makeText(activity, "请选择充值金额", Toast.LENGTH_SHORT).show();
		} else {
			activity.requestSerialNo();
		}
	}

}
