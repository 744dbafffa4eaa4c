/*
 * Handles the one-button question prompt. Confirm logs a point by status (0 gives 228-6, 1 or 2
 * gives 228-2) and closes the prompt. It then follows target: myQuestion opens the user's
 * questions, and questionDetail opens TroubleInfoActivity. Cancel only closes the prompt.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.text.TextUtils;

import com.landeza.car.util.DialogActionCallback;
import com.landeza.car.util.NetUtils;

class AskDialogListener implements DialogActionCallback {
	final AskActivityHandler handler;

	AskDialogListener(AskActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onConfirm() {
		switch (handler.activity.questionDialog.status) {
		case 0:
			NetUtils.logPoint("228-6");
			break;
		case 1:
		case 2:
			NetUtils.logPoint("228-2");
			break;
		}
		
		handler.activity.questionPromptDialog.dismiss();

		if (TextUtils.equals(handler.activity.questionDialog.target, "myQuestion")) {
			handler.activity.openMyQuestions();
			NetUtils.logPoint("228-2");
		}
		
		if (TextUtils.equals(handler.activity.questionDialog.target, "questionDetail")) {
			Intent intent = new Intent(handler.activity, TroubleInfoActivity.class);
			// This needs list to hold at least one question; the first one's id is passed on.
			intent.putExtra("questionId", handler.activity.questionDialog.list.get(0).getId());
			handler.activity.startActivity(intent);
		}
	}

	@Override
	public void onCancel() {
		handler.activity.questionPromptDialog.dismiss();
	}
}
