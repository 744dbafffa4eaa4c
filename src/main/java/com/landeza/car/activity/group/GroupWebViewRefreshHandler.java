/*
 * On message 2, calls the page's refreshCircleDetails JavaScript function through a javascript:
 * URL; other messages are ignored.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;

class GroupWebViewRefreshHandler extends Handler {
	final WebViewGroupActivity activity;

	GroupWebViewRefreshHandler(WebViewGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			activity.webView.loadUrl("javascript:refreshCircleDetails()");
			break;
		}
	}

}
