/*
 * Receives a value from the web view, casts it to Boolean and passes it to handleValue; a
 * non-Boolean value throws ClassCastException.
 */
package com.landeza.car.activity.group;

import android.webkit.ValueCallback;

class GroupWebViewValueCallback implements ValueCallback {
	final WebViewGroupActivity activity;

	GroupWebViewValueCallback(WebViewGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveValue(Object value) {
		handleValue((Boolean)value);
	}
	
	public void handleValue(Boolean result) {
		
	}

}
