package com.landeza.car.activity.group;

import android.text.TextUtils;
import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
	final TroubleInfoActivity activity;
	
	RefreshClickListener(TroubleInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		//此处当questionId不为空时，问题的id为questionId
		activity.loadQuestionDetail();
		if(activity.question != null)
		{
			activity.loadQuestionStatus();
			activity.loadAnswers(activity.question.getId());
		}
		else
		{
			// Without the adapter (the question never loaded), the question's own load (message 6) starts these.
			if(!TextUtils.isEmpty(activity.questionId) && activity.answerAdapter != null)
			{
				activity.loadQuestionStatus();
				activity.loadAnswers(activity.questionId);
			}
		}
	}

}
