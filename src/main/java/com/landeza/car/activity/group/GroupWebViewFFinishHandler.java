/*
 * Finishes the activity on any message, whatever its what value, so any post to this handler
 * closes the screen.
 */
package com.landeza.car.activity.group;

import android.os.Handler;
import android.os.Message;

class GroupWebViewFFinishHandler extends Handler {
	final WebViewGroupFActivity activity;

	GroupWebViewFFinishHandler(WebViewGroupFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.finish();
	}

}
