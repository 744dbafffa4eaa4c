/*
 * Handles a payment result like PayResultCallback but posts DelayedPayReceiverRunnable: each known
 * status closes a showing pay dialog and SUCCESS alone leads further.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;

class PayResultReceiver implements cn.beecloud.a.a_2 {
	final WebViewActivity activity;

	PayResultReceiver(WebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(cn.beecloud.a.b_2 response) {
		cn.beecloud.b.b_2 result = (cn.beecloud.b.b_2) response;

		Intent data = new Intent();
		switch (result.a()) {
		case "SUCCESS": {
			// The null and isShowing checks avoid dismissing a dialog never created or already
			// closed.
			if (activity.payDialog != null && activity.payDialog.isShowing()) {
				activity.payDialog.dismiss();
			}
			// Message 3 is sent to payHandler one second later, through the runnable holding this
			// receiver.
			activity.payHandler.postDelayed(new DelayedPayReceiverRunnable(this), 1000);
			break;
		}
		case "CANCEL": {
			if (activity.payDialog != null && activity.payDialog.isShowing()) {
				activity.payDialog.dismiss();
			}
			break;
		}
		case "FAIL": {
			if (activity.payDialog != null && activity.payDialog.isShowing()) {
				activity.payDialog.dismiss();
			}
			break;
		}

		default:
			break;
		}
	};
}
