/*
 * Casts each value received from the WebView to Boolean and passes it to handleResult, whose body
 * is empty.
 */
package com.landeza.car.activity.menu;

import android.webkit.ValueCallback;

class BooleanValueCallback implements ValueCallback {
	final WebViewActivity activity;

	BooleanValueCallback(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveValue(Object value) {
		// A non-Boolean value throws ClassCastException here.
		this.handleResult((Boolean) value);
	}

	public void handleResult(Boolean result) {
	}
}
