package com.landeza.car.activity.group;

import com.b.a.a.ag;
import com.landeza.car.action.Constant;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.util.DialogChoiceCallback;

class AdoptDialogCallback implements DialogChoiceCallback {

	final ChartActivity activity;

	AdoptDialogCallback(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLeftChoice() {
		return false;
	}

	@Override
	public boolean onRightChoice() {
		ag params = new ag();
		// memberId is sent as empty when no user is logged in, so a null user does not fail here.
		params.a(
				"memberId",
				App.currentUser == null ? "" : App.currentUser.memberId);
		params.a("questionId", activity.questionId);
		params.a("answerId", activity.answerID);
		params.a("city", Constant.cityCode);
		// The response goes to AdoptResponseCallback, which reaches the activity through this
		// callback.
		QuestionApi2 api = new QuestionApi2(
				new AdoptResponseCallback(AdoptDialogCallback.this));
		api.adoptAnswer(params);
		return false;
	}

}
