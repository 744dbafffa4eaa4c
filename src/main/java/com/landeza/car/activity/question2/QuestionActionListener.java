/*
 * Handles confirm and cancel on the host's question alert. Confirm closes the alert, logs by
 * question status and then acts on question.target: "myQuestion" opens the list, "questionDetail"
 * opens TroubleInfoActivity for the first question, and "closeQuestion" cancels the first question
 * and dismisses the host dialog. Cancel closes the alert and dismisses the host dialog.
 */
package com.landeza.car.activity.question2;

import android.content.Intent;
import android.text.TextUtils;

import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.util.DialogActionCallback;
import com.landeza.car.util.NetUtils;

class QuestionActionListener implements DialogActionCallback
{
	final QuestionDialogItem host;
	
	QuestionActionListener(QuestionDialogItem dialogItem)
	{
		this.host=dialogItem;
	}
	
	@Override
	public void onConfirm()
	{
		this.host.alert.dismiss();
		switch (this.host.question.status)
		{
		case 0:
			NetUtils.logPoint("227-6");
			break;
		case 1:
		case 2:
			NetUtils.logPoint("227-2");
			break;
		default:
			break;
		}
		if (TextUtils.equals(this.host.question.target, "myQuestion"))
		{
			this.host.openQuestionList();
		}
		if (TextUtils.equals(this.host.question.target, "questionDetail"))
		{
			Intent intent = new Intent(this.host.activity,
					TroubleInfoActivity.class);
			// The "questionDetail" and "closeQuestion" branches read list.get(0), so the list must
			// hold at least one question.
			intent.putExtra("questionId", this.host.question.list.get(0)
					.getId());
			this.host.activity.startActivity(intent);
			NetUtils.logPoint("227-2");
		}
		if (TextUtils.equals(this.host.question.target, "closeQuestion"))
		{
			NetUtils.cancelQuestion(this.host.question.list.get(0));
			this.host.dismissDialog();
			NetUtils.logPoint("227-5");
			NetUtils.logPoint("228-5");
		}
	}
	
	@Override
	public void onCancel()
	{
		this.host.alert.dismiss();
		NetUtils.logPoint("227-1");
		this.host.dismissDialog();
	}
}
