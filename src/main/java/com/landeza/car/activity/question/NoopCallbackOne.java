/*
 * Both callback methods have empty bodies, so selected text and indexed text are ignored; the
 * constructor only keeps the activity.
 */
package com.landeza.car.activity.question;

import com.landeza.car.callback.TextSelectCallback;

class NoopCallbackOne implements TextSelectCallback {

	final RadiersFindWebViewActivity activity;
	
	NoopCallbackOne(RadiersFindWebViewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTextSelected(String content) {
		
	}

	@Override
	public void onIndexedTextSelected(int index, String content) {
		
	}
}
