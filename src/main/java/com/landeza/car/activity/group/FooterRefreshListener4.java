/*
 * Loads the next batch of answers when the user pulls up on the list. It uses the loaded
 * question's id first and falls back to the stored questionId.
 */
package com.landeza.car.activity.group;

import android.text.TextUtils;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.PullToRefreshView;

class FooterRefreshListener4 implements PullToRefreshView.OnFooterRefreshListener
{
	final TroubleInfoActivity activity;
	
	FooterRefreshListener4(TroubleInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		//埋点
		NetUtils.logPoint("119-12");
		if(activity.question != null)
		{
			activity.loadAnswers(activity.question.getId());
		}
		else
		{
			if(!TextUtils.isEmpty(activity.questionId))
			{
				activity.loadAnswers(activity.questionId);
			}
			else
			{
				// With no id there is nothing to load, so the footer spinner is stopped here
				// directly.
				activity.refreshView.onFooterRefreshComplete();
			}
		}
	}

}
