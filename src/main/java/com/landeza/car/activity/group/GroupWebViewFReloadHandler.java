/*
 * Reloads the current web page on message 2; every other message is ignored.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;

class GroupWebViewFReloadHandler extends Handler {
	final WebViewGroupFActivity activity;

	GroupWebViewFReloadHandler(WebViewGroupFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			activity.webView.reload();
			break;
		}
	}

}
