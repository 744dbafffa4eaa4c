/*
 * Records the chosen answer on the activity. It then shows the car picker from the locally cached
 * member cars or, when that cache is empty or null, loads the cars from the server.
 */
package com.landeza.car.activity.group;

import com.landeza.car.callback.QuestionAnswerCallback;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.util.MemberCarHelper;

class AnswerLoadCallback implements QuestionAnswerCallback
{
	final TroubleInfoActivity activity;
	
	AnswerLoadCallback(TroubleInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnswerSelected(QuestionAnswer questionAnswer)
	{
		activity.currentAnswer = questionAnswer;
		activity.memberCars = MemberCarHelper.getMemberCarList();
		if(activity.memberCars != null && activity.memberCars.size() > 0)
		{
			activity.carHandler.sendEmptyMessage(1);
		}
		else
		{
			activity.loadMemberCars();
		}
	}

}
