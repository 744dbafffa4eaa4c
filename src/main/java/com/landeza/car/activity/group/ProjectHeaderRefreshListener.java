/*
 * Handles a pull-down on TroubleInfoActivity's refreshView. It logs a tracking point, reloads the
 * question detail, resets paging, and reloads status and answers when an id is known. The header
 * animation ends one second later.
 */
package com.landeza.car.activity.group;

import android.text.TextUtils;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class ProjectHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener
{
	final TroubleInfoActivity activity;
	
	ProjectHeaderRefreshListener(TroubleInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		//埋点
		NetUtils.logPoint("119-11");
		activity.loadQuestionDetail();
		// The reset follows loadQuestionDetail but comes before the answer loads below.
		activity.pageNumber = 0;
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
		activity.refreshView.postDelayed(new ProjectHeaderRefreshDone(this), 1000);
	}

}
