/*
 * Any reply sends message 2, so AskActivityHandler closes the prompt and shows the tip dialog;
 * indexed replies are ignored.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

class AskSubmitCallback2 implements TextSelectCallback {
	final AskActivityHandler handler;
	
	AskSubmitCallback2(AskActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onTextSelected(String message) {
		handler.activity.mHandler.sendEmptyMessage(2);
	}

	@Override
	public void onIndexedTextSelected(int index, String message) {

	}
}
