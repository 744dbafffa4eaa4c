package com.landeza.car.activity.group;

import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.DialogFactory;

/**
 * Back-press dialog: the ok button (left) leaves the screen and drops the typed question; cancel
 * (right) stays.
 */
class EditConfirmListener implements DialogChoiceCallback {
	final AskActivity activity;
	EditConfirmListener(AskActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onLeftChoice() {
		DialogFactory.hideKeyboard(activity);
		activity.finish();
		return false;
	}

	@Override
	public boolean onRightChoice() {
		return false;
	}

}
