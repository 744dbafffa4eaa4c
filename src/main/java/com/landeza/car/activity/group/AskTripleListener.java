/*
 * Handles the two-button question prompt. The first two actions open the user's questions and
 * close the prompt only when questionDialog lists at least two questions; otherwise they do
 * nothing. The third action only closes the prompt.
 */
package com.landeza.car.activity.group;

import com.landeza.car.util.ThreeActionCallback;

class AskTripleListener implements ThreeActionCallback {
	final AskActivityHandler handler;
	
	AskTripleListener(AskActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onFirstAction() {
		if (handler.activity.questionDialog.list.size() >= 2) {
			handler.activity.openMyQuestions();
			handler.activity.questionPromptDialog.dismiss();
		}
	}

	@Override
	public void onSecondAction() {
		if (handler.activity.questionDialog.list.size() >= 2) {
			handler.activity.openMyQuestions();
			handler.activity.questionPromptDialog.dismiss();
		}
	}

	@Override
	public void onThirdAction() {
		handler.activity.questionPromptDialog.dismiss();
	}
}
