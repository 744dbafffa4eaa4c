/*
 * Text callback for the invite-answer screen; both the success text and the indexed error text are
 * ignored, so results are dropped.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.TextSelectCallback;

class EmptyCallback implements TextSelectCallback {
	final InviteMasterAnswerActivity activity;
	EmptyCallback(InviteMasterAnswerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextSelected(String text) {
	}
	@Override
	public void onIndexedTextSelected(int index, String text) {
	}
}
