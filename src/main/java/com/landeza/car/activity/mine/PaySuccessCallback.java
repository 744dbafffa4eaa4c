/*
 * Reacts to a payment result the same way PayResultCallback does: "SUCCESS" closes an open
 * recharge dialog and posts PaySuccessRunnable after 1000 ms, while "CANCEL", "FAIL" and any other
 * value do nothing.
 */
package com.landeza.car.activity.mine;

class PaySuccessCallback implements cn.beecloud.a.a_2 {
	
	final WalletActivity activity;
	
	PaySuccessCallback(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(cn.beecloud.a.b_2 r) {
		cn.beecloud.b.b_2 payResult = (cn.beecloud.b.b_2) r;
		switch (payResult.a()) {
		case "SUCCESS":
			if (activity.rechargeDialog != null && activity.rechargeDialog.isShowing()) {
				activity.rechargeDialog.dismiss();
			}
			activity.handler.postDelayed(new PaySuccessRunnable(this), 1000);
			break;
		case "CANCEL":
			break;
		case "FAIL":
			break;
		default:
			break;
		}
	}
	
}
