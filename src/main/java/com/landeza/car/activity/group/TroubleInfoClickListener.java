/*
 * Routes clicks on the question detail view. The avatar requests the asker's profile data and
 * shows a loading dialog that UserDetailCallback closes when the reply comes. Each of the six
 * picture views opens the question's image list at its own zero-based position.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

//故障详情点击事件
class TroubleInfoClickListener implements View.OnClickListener
{
	final TroubleInfoActivity activity;
	
	TroubleInfoClickListener(TroubleInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		switch (v.getId())
		{
			case R.id.iv_photo:
			{
				NetUtils.logPoint("119-2");
				// The callback keeps this listener so it can reach the activity when the reply
				// arrives.
				QuestionApi api = new QuestionApi(new UserDetailCallback(this));
				RequestParams params = new RequestParams();
				// targetId is always the question's author; memberId is added only for a signed-in
				// user.
				params.put("targetId", activity.question.getMemberId());
				if (App.currentUser != null)
				{
					params.put("memberId", App.currentUser.memberId);
				}
				api.getMemberQuestionIndex(params);
				// The dialog appears after the request starts; UserDetailCallback closes it on
				// both success and failure.
				activity.showLoadingDialog("请稍候");
			}
			break;
			case R.id.question_pic_1:
			{
				// question_pic_1 maps to index 0 and so on, up to question_pic_6 at index 5. The
				// question must already be loaded or these cases throw.
				activity.showCenteredDialog(activity.question.getImages(), 0);
			}
			break;
			case R.id.question_pic_2:
			{
				activity.showCenteredDialog(activity.question.getImages(), 1);
			}
			break;
			case R.id.question_pic_3:
			{
				activity.showCenteredDialog(activity.question.getImages(), 2);
			}
			break;
			case R.id.question_pic_4:
			{
				activity.showCenteredDialog(activity.question.getImages(), 3);
			}
			break;
			case R.id.question_pic_5:
			{
				activity.showCenteredDialog(activity.question.getImages(), 4);
			}
			break;
			case R.id.question_pic_6:
			{
				activity.showCenteredDialog(activity.question.getImages(), 5);
			}
			break;

			default:
				break;
		}
	}

}
