/*
 * Reacts to a payment result by its status string: SUCCESS, CANCEL and FAIL each close a showing
 * pay dialog, and only SUCCESS leads further.
 */
package com.landeza.car.activity.menu;

class PayResultCallback implements cn.beecloud.a.a_2 {
	final WebViewActivity activity;

	PayResultCallback(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(cn.beecloud.a.b_2 response) {
		cn.beecloud.b.b_2 result = (cn.beecloud.b.b_2) response;
		switch (result.a()) {
		case "SUCCESS": {
			if (activity.payDialog != null && activity.payDialog.isShowing()) {
				activity.payDialog.dismiss();
			}
			// Message 3 reaches payHandler 1000 ms after the dialog closes; CANCEL, FAIL and any
			// other value send nothing.
			activity.payHandler.postDelayed(new DelayedPayResultRunnable(this), 1000);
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
	}
}
