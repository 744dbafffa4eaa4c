/*
 * Forces the soft keyboard open for the ask screen's question field, reaching the activity through
 * the click listener that posts this runnable, then logs the call.
 */
package com.landeza.car.activity.group;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.landeza.car.util.Logger;

class ShowKeyboardRunnable3 implements Runnable{
	final AskActionClickListener parent;
	ShowKeyboardRunnable3(AskActionClickListener parent){
		this.parent = parent;
	}
	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) parent.activity.getApplicationContext()
		        .getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(parent.activity.questionEdit, InputMethodManager.SHOW_FORCED);
		Logger.logHttp("showSoftInput");
	}
}
