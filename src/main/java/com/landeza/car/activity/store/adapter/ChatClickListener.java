/*
 * On click, asks the question API for the homepage data of targetId, sending the current user's
 * memberId with it. The reply goes to a HomepageResponseCallback, which reaches the adapter
 * through outer.
 */
package com.landeza.car.activity.store.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;

/**
 * 请求成员信息并跳转主页
 */
class ChatClickListener implements View.OnClickListener {

	final StoreMainPageAdapter outer;
	final String targetId;

	ChatClickListener(StoreMainPageAdapter outer, String targetId) {
		this.outer = outer;
		this.targetId = targetId;
	}

	@Override
	public void onClick(View v) {
		QuestionApi api = new QuestionApi(new HomepageResponseCallback(this));
		RequestParams params = new RequestParams();
		params.put("targetId", targetId);
		params.put("memberId", App.currentUser.memberId);
		api.getMemberQuestionIndex(params);
	}
}
