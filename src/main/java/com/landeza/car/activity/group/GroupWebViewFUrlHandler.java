/*
 * Loads the URL carried in msg.obj into the web view; the what value is not checked.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;

class GroupWebViewFUrlHandler extends Handler {
	final WebViewGroupFActivity activity;

	GroupWebViewFUrlHandler(WebViewGroupFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String url = (String) msg.obj;
		activity.webView.loadUrl(url);
	}

}
