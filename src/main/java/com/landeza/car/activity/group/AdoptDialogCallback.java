/*
 * Sends the adopt-answer request when the right choice of a confirmation dialog is picked.
 * AdoptResponseCallback handles the reply and reaches the activity back through this object.
 */
package com.landeza.car.activity.group;

import com.loopj.android.http.RequestParams;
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
		RequestParams params = new RequestParams();
		// With no logged-in user, the member id is sent as an empty string instead of being read
		// from a null user.
		params.put(
				"memberId",
				App.currentUser == null ? "" : App.currentUser.memberId);
		params.put("questionId", activity.questionId);
		params.put("answerId", activity.answerID);
		params.put("city", Constant.cityCode);
		QuestionApi2 api = new QuestionApi2(
				new AdoptResponseCallback(AdoptDialogCallback.this));
		api.adoptAnswer(params);
		return false;
	}

}
