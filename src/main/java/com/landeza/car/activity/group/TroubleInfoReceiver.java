/*
 * On any broadcast it rebuilds the question screen, but only when a question is loaded. It resets
 * to page 0, clears the answers, reloads detail, status and answers, and installs a new adapter
 * over the cleared list.
 */
package com.landeza.car.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landeza.car.activity.group.adapter.QuestionDetailAdapter;

class TroubleInfoReceiver extends BroadcastReceiver
{
	final TroubleInfoActivity activity;
	
	TroubleInfoReceiver(TroubleInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(activity.question != null)
		{
			activity.pageNumber = 0;
			activity.answers.clear();
			// questionId is set to match the loaded question so that later reloads without a
			// question use the same id.
			activity.questionId = activity.question.getId();
			activity.loadQuestionDetail();
			activity.loadQuestionStatus();
			activity.loadAnswers(activity.question.getId());
			activity.answerAdapter = new QuestionDetailAdapter(activity, activity.answers, activity.question, activity.refreshCallback, activity.answerCallback);
			activity.answerListView.setAdapter(activity.answerAdapter);
		}
	}

}
