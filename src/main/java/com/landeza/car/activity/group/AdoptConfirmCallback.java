/*
 * Handles the two buttons of the dialog that offers to book the adopted answer's master. The left
 * button may close the chat, and the right button passes the answer on.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.entitys.AdoptAnswer;

class AdoptConfirmCallback implements DialogChoiceCallback {

	final AdoptMessageHandler handler;

	final AdoptAnswer answer;

	AdoptConfirmCallback(AdoptMessageHandler handler, AdoptAnswer answer) {
		this.handler = handler;
		this.answer = answer;
	}

	@Override
	public boolean onLeftChoice() {
		// The screen closes only when the chat holds no messages; otherwise only the dialog goes
		// away.
		if (handler.activity.messages.size() <= 0) {
			handler.activity.finish();
		}
		return false;
	}

	@Override
	public boolean onRightChoice() {
		handler.activity.handleAdopt(answer);
		return false;
	}
}
