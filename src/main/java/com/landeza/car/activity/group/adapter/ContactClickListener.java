/*
 * Click handler for a message's sender avatar. It requests that sender's homepage data on behalf
 * of the current user and shows the loader. ContactRequestCallback later hides the loader and
 * opens the profile screen.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.ChartMsg;

class ContactClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	final ChartMsg msg;

	ContactClickListener(final ChatAdapter adapter, final ChartMsg msg) {
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		QuestionApi questionApi = new QuestionApi(new ContactRequestCallback(this));
		
		RequestParams params = new RequestParams();
		// Targets the message sender, whereas AskImageClickListener and QuestionerClickListener
		// target the questioner.
		params.put("targetId",msg.memberId);
		params.put("memberId", App.currentUser.memberId);
		
		questionApi.getMemberQuestionIndex(params);
		
		((BaseNoTitleStatusActivity)adapter.activity).showLoading("请稍候");
	}
}
