package com.landeza.car.activity.mine;

import com.landeza.car.callback.FloatValueCallback;
import com.landeza.car.util.NetUtils;

class RechargeAmountListener implements FloatValueCallback {

	final WalletActivity activity;
	
	RechargeAmountListener(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFloatChanged(float value) {
		// Any amount is stored; only exactly 1000, 2000, 3800 or 6800 logs a preset point.
		activity.balance = value;

		if (activity.balance == 1000) {
			NetUtils.logPoint("247-3");
		} else if (activity.balance == 2000) {
			NetUtils.logPoint("247-4");
		} else if (activity.balance == 3800) {
			NetUtils.logPoint("247-5");
		} else if (activity.balance == 6800) {
			NetUtils.logPoint("247-6");
		}
	}

}
