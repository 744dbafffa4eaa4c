/*
 * On any message, steps the web view back one page if it has history; otherwise it runs the
 * activity's normal back handling.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;

class GroupWebViewBackHandler extends Handler {
	final WebViewGroupActivity activity;

	GroupWebViewBackHandler(WebViewGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.onBackPressed();
		}
	}

}
