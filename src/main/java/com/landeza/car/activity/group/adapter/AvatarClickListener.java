/*
 * Handles a tap on an answerer's avatar: it logs the tap, requests that member's question index on
 * behalf of the signed-in user and shows a loading dialog, which AvatarResponseCallback closes
 * before opening the matching homepage.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.activity.group.TroubleInfoActivity;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

class AvatarClickListener implements View.OnClickListener
{
    final QuestionDetailAdapter owner;
    final QuestionAnswer answer;

    AvatarClickListener(QuestionDetailAdapter owner,QuestionAnswer answer)
    {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void onClick(View view) {
        Logger.logHttp("点击头像");
        NetUtils.logPoint("119-3");
        QuestionApi questionApi = new QuestionApi(new AvatarResponseCallback(this));
        RequestParams params = new RequestParams();
        params.put("targetId",answer.answerMemberId);
        // Requires App.currentUser to be non-null, and the cast below requires the adapter's
        // activity to be a TroubleInfoActivity.
        params.put("memberId",App.currentUser.memberId);
        questionApi.getMemberQuestionIndex(params);
        ((TroubleInfoActivity)owner.activity).showLoadingDialog("请稍候");
    }
}
