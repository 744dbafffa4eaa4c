/*
 * Asks the input method service to show the keyboard for the answer field with SHOW_FORCED, then
 * logs the request. It is posted after the field has been given focus.
 */
package com.landeza.car.activity.group;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.landeza.car.util.Logger;

class ShowKeyboardRunnable2 implements Runnable {
	final AnswerClickListener3 listener;
	
	ShowKeyboardRunnable2 (AnswerClickListener3 listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) listener.activity.getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(listener.activity.answerEdit, InputMethodManager.SHOW_FORCED);
		Logger.logHttp("showSoftInput");
	}
}
