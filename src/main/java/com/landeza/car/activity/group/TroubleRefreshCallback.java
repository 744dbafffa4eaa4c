/*
 * Rebuilds the question screen in the same way as TroubleInfoReceiver, but it requires a non-null
 * question and reloads status first.
 */
package com.landeza.car.activity.group;

import com.landeza.car.activity.group.adapter.QuestionDetailAdapter;
import com.landeza.car.callback.ClickCallback;

class TroubleRefreshCallback implements ClickCallback
{
	final TroubleInfoActivity activity;

	TroubleRefreshCallback(TroubleInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick2()
	{
		activity.loadQuestionStatus();
		activity.pageNumber = 0;
		activity.answers.clear();
		activity.questionId = activity.question.getId();
		activity.loadQuestionDetail();
		// A new adapter wraps the cleared answers list before the answer request starts.
		activity.answerAdapter = new QuestionDetailAdapter(activity, activity.answers, activity.question,
				activity.refreshCallback, activity.answerCallback);
		activity.answerListView.setAdapter(activity.answerAdapter);
		activity.loadAnswers(activity.question.getId());
	}
}
