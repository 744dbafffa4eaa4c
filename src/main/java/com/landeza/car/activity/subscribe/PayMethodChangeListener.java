package com.landeza.car.activity.subscribe;

import android.widget.RadioGroup;

import com.landeza.car.R;
import com.landeza.car.util.NetUtils;

/**
 * WeChat sets payMode 0 and Alipay 1. When the wallet alone would cover the order, choosing an
 * online method clears the wallet box.
 */
class PayMethodChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SubscribeOrderActivity activity;

	PayMethodChangeListener(SubscribeOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		NetUtils.logPoint("220-2");
		if (checkedId == R.id.op_wechatpay_rb) {
			activity.payMode = 0;
		} else if (checkedId == R.id.op_alipay_rb) {
			activity.payMode = 1;
		} else {
			return;
		}
		if (activity.wallet != null && activity.wallet.money > activity.repairProject.expense) {
			activity.cbWallet.setChecked(false);
		}
	}
}
