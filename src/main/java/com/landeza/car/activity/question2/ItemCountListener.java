/*
 * Handles the alert's three buttons. The first opens the question list only with more than two
 * questions and the second with at least two; otherwise the alert stays open. The third just
 * closes the alert.
 */
package com.landeza.car.activity.question2;

import com.landeza.car.util.ThreeActionCallback;

class ItemCountListener implements ThreeActionCallback
{
	final QuestionDialogItem host;
	
	ItemCountListener(QuestionDialogItem dialogItem)
	{
		this.host=dialogItem;
	}
	
	@Override
	public void onFirstAction()
	{
		if (this.host.question.list.size() > 2)
		{
			this.host.openQuestionList();
			this.host.alert.dismiss();
		}
	}
	
	@Override
	public void onSecondAction()
	{
		if (this.host.question.list.size() >= 2)
		{
			this.host.openQuestionList();
			this.host.alert.dismiss();
		}
	}
	
	@Override
	public void onThirdAction()
	{
		this.host.alert.dismiss();
	}
}
