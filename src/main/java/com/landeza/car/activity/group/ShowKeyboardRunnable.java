/*
 * Runnable for the answer screen that looks up the input method manager, stores it on the
 * activity, and asks it to show the soft keyboard for the answer field.
 */
package com.landeza.car.activity.group;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	final AnswerActivity activity;
	ShowKeyboardRunnable(AnswerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService(activity.INPUT_METHOD_SERVICE);
		activity.inputMethodManager.showSoftInput(activity.answerEdit, InputMethodManager.RESULT_SHOWN);
	}
}
