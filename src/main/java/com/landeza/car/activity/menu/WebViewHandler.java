/*
 * Handles UI messages for WebViewActivity: code 0 shows a tip dialog with the message text, code 1
 * passes plateNo into the page script.
 */
package com.landeza.car.activity.menu;

import android.os.Handler;
import android.os.Message;

import com.landeza.car.util.Logger;

class WebViewHandler extends Handler  {
	final WebViewActivity activity;

	WebViewHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// msg.obj must be a String or null, or the cast throws.
			activity.showTipDialog((String) msg.obj);
			break;
		case 1:
			Logger.logInfo("HttpReqeust", "------------------------------------"
					+ activity.plateNo);
			// For plateNo A12345 the loaded URL is javascript:webEvent.updatePlateNo('A12345').
			activity.webView.loadUrl("javascript:webEvent.updatePlateNo('"
					+ activity.plateNo + "')");
			break;
		}
	}
}
