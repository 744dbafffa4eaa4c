/*
 * Handles the dialog confirming adoption of one answer: the left choice only records a tracking
 * point, while the right choice posts an adopt request for this question and answer, whose reply
 * goes to AdoptResponseCallback.
 */
package com.landeza.car.activity.group.adapter;

import com.loopj.android.http.RequestParams;
import com.landeza.car.action.Constant;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.util.DialogChoiceCallback;
import com.landeza.car.util.NetUtils;

class AdoptRequestListener implements DialogChoiceCallback
{
    final QuestionDetailAdapter owner;
    final QuestionAnswer answer;

    AdoptRequestListener(QuestionDetailAdapter owner,QuestionAnswer answer)
    {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public boolean onLeftChoice() {
        NetUtils.logPoint("119-25");
        return false;
    }

    @Override
    public boolean onRightChoice() {
        NetUtils.logPoint("119-24");
        //采纳答案接口调用这段代码
        RequestParams params = new RequestParams();
        // With no signed-in user, memberId is sent as an empty string, so the request still goes
        // out instead of dereferencing a null user.
        params.put("memberId", App.currentUser != null ? App.currentUser.memberId : "");
        params.put("questionId",owner.question.getId());
        params.put("answerId", answer.getId());
        params.put("city", Constant.cityCode);
        QuestionApi2 api = new QuestionApi2(new AdoptResponseCallback(this));
        api.adoptAnswer(params);
        return false;
    }
}
