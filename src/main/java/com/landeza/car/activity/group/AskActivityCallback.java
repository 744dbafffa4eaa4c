/*
 * Dialog callback for the ask screen: the right choice hides the keyboard and submits the
 * question, the left does nothing, and both return false.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.DialogFactory;

class AskActivityCallback implements DialogChoiceCallback{
	final AskActivity activity;
	AskActivityCallback(AskActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onRightChoice() {
		DialogFactory.hideKeyboard(activity);
		activity.submitQuestion();
		return false;
	}

	@Override
	public boolean onLeftChoice() {
		return false;
	}
	
}
