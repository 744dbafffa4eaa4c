/*
 * Resets paging, reloads the question detail, and reloads status and answers when an id is known.
 * The header animation always stops one second later, whether or not the loads have finished.
 */
package com.landeza.car.activity.group;

import android.text.TextUtils;

import com.landeza.car.widget.PullToRefreshView;

class HeaderRefreshListener3 implements PullToRefreshView.OnHeaderRefreshListener
{
	final TroubleInfoActivity activity;
	
	HeaderRefreshListener3(TroubleInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		// The reset comes before loadAnswers so the reload starts again from the first page.
		activity.pageNumber = 0;
		activity.loadQuestionDetail();
		if(activity.question != null)
		{
			activity.loadQuestionStatus();
			activity.loadAnswers(activity.question.getId());
		}
		else
		{
			if(!TextUtils.isEmpty(activity.questionId))
			{
				activity.loadQuestionStatus();
				activity.loadAnswers(activity.questionId);
			}
		}
		activity.pullRefreshView.postDelayed(new HeaderRefreshDone(this), 1000);
	}

}
