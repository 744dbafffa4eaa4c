/*
 * Any reply sends message 3, so AskActivityHandler closes the question prompt; indexed replies are
 * ignored.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

class AskFailCallback implements TextSelectCallback {
	final AskActivityHandler handler;

	AskFailCallback(AskActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onTextSelected(String message) {
		handler.activity.mHandler.sendEmptyMessage(3);
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {
	}
}
