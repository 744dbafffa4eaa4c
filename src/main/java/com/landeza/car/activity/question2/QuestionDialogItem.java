/*
 * Shows a prompt about the user's open question at most once per day, and otherwise passes control
 * down the chain. prepare requests the current member's questions not closed within 24 hours. show
 * compares a day stamp in the member's preferences, picks a dialog by the number of
 * comma-separated button labels and saves the stamp after showing it.
 */
package com.landeza.car.activity.question2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.activity.group.QuestionAnswerListActivity;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.QuestionDialog;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.Logger;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

public class QuestionDialogItem extends DialogItem {
	
	public QuestionDialogItem(Activity activity, View anchor) {
		super();
		this.activity = activity;
		this.anchor = anchor;
	}
	
	Activity activity;
	QuestionDialog question;
	Dialog dialog;
	Dialog alert;
	private View anchor;
	/**
	 * Captured once at construction, so every day stamp reflects the date the item was created,
	 * not the date show runs.
	 */
	Calendar calendar = Calendar.getInstance();
	private boolean shown = false;
	
	@Override
	public String getKey() {
		return "question";
	}
	
	@Override
	public void prepare(CountDownLatch latch) {
		requestQuestion(latch);
	}
	
	@Override
	public void show() {
		// Calendar.MONTH is zero-based, so 5 March gives 2*100+5 = 205; the value is distinct for
		// each day of a year and is only compared for equality.
		int dayOfYear = calendar.get(Calendar.MONTH)*100+calendar.get(Calendar.DAY_OF_MONTH);
		if (null != App.currentUser
				&& !TextUtils.isEmpty(App.currentUser.memberId)) {
			String dayTime = CommonUtils.getStringFromPrefs(App.currentUser.memberId, "showQuestionDialog");
			// A stored stamp equal to today's value means the prompt was already shown today.
			if (TextUtils.equals(dayOfYear+"", dayTime)) {
				this.showNext();
				return;
			}
		}
		if (question != null) {
			// btnText is split on commas. One label gives the detail dialog; two give a dialog
			// with labels[0] and labels[1] as buttons. Any other count shows nothing.
			String[] labels = question.btnText.split(",");
			switch (labels.length) {
				case 1:
					alert = DialogFactory
							.createQuestionDetailDialog(
									1, activity,
									new QuestionActionListener(this),
									question);
					alert.show();
					dayOfYear = calendar.get(Calendar.MONTH)*100+calendar.get(Calendar.DAY_OF_MONTH);
					if (null != App.currentUser
							&& !TextUtils.isEmpty(App.currentUser.memberId)) {
						// Saved in the member's preferences after the dialog is shown, which makes
						// the check at the top of show skip it on a later call the same day.
						CommonUtils.saveStringToPrefs(App.currentUser.memberId, dayOfYear+"", "showQuestionDialog");
					}
					break;
				case 2:
					alert = DialogFactory.createQuestionDialog(
							1, activity,
							new ItemCountListener(this), question,
							labels[0], labels[1], new QuestionAlertCallback(this),
							new DismissCallback(this));
					alert.show();
					dayOfYear = calendar.get(Calendar.MONTH)*100+calendar.get(Calendar.DAY_OF_MONTH);
					if (null != App.currentUser
							&& !TextUtils.isEmpty(App.currentUser.memberId)) {
						CommonUtils.saveStringToPrefs(App.currentUser.memberId, dayOfYear+"", "showQuestionDialog");
					}
					break;
				default:
					break;
			}
		} else {
			// No open question: the chain goes on with the next item.
			this.showNext();
		}
	}
	
	void requestQuestion(CountDownLatch latch) {
		// Without a current user no request is sent, and question stays null.
		if (App.currentUser != null) {
			RequestParams params = new RequestParams();
			params.put("memberId", App.currentUser.memberId);
			QuestionApi questionApi = new QuestionApi(new Question24HCallback(this, latch));
			questionApi.getQuestionsNotClosed24H(params);
			Logger.logInfo("MainDialogBussiness", "getQuestion24HAlert  start");
		}
	}

	
	/**
	 * Closes the question alert and goes on with the next item of the chain.
	 */
	final void dismissDialog() {
		if (alert != null && alert.isShowing()) {
			alert.dismiss();
		}
		showNext();
	}

	final void openQuestionList() {
		Intent intent = new Intent(activity, QuestionAnswerListActivity.class);
		intent.putExtra("type", "QUESTION");
		// Dereferences App.currentUser, so it needs a logged-in user.
		intent.putExtra("targetId", App.currentUser.memberId);
		intent.putExtra("title", "我的问题");
		activity.startActivity(intent);
	}

}
