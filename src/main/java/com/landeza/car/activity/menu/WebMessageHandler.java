/*
 * Runs WebViewActivity steps by message code: 0 opens the subscribe screen, 1 loads index info, 2
 * shows the pay dialog and 3 opens VoucherActivity and finishes.
 */
package com.landeza.car.activity.menu;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.landeza.car.activity.mine.VoucherActivity;

class WebMessageHandler extends Handler {
	final WebViewActivity activity;

	WebMessageHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		Intent data = new Intent();

		switch (msg.what) {

		case 0:
			activity.startSubscribeActivity();
			break;
		case 1:
			activity.getIndexInfo();
			break;
		case 2:
			// Showing is skipped while a pay dialog is visible, so repeated code 2 messages do not
			// stack dialogs; codes other than 0 to 3 are ignored.
			if (activity.payDialog == null || !activity.payDialog.isShowing()) {
				activity.showPayDialog();
			}
			break;
		case 3:
			data.setClass(activity, VoucherActivity.class);
			activity.startActivity(data);
			activity.finish();
			break;
		}
	}
}
