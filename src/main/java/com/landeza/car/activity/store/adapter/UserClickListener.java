/*
 * Handles a tap on an evaluator's avatar. It shows a loading dialog and asks QuestionApi for that
 * member's homepage index, with the evaluation's member as targetId. UserInfoCallback closes the
 * dialog and opens the matching homepage.
 */
package com.landeza.car.activity.store.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.StoreEvaluation;

class UserClickListener implements View.OnClickListener {

    final StoreEvaluationAdapter adapter;
    final StoreEvaluation evaluation;

    UserClickListener(StoreEvaluationAdapter adapter, StoreEvaluation evaluation) {
        this.adapter = adapter;
        this.evaluation = evaluation;
    }

    @Override
    public void onClick(View v) {
        QuestionApi questionApi = new QuestionApi(new UserInfoCallback(this));
        RequestParams params = new RequestParams();
        params.put("targetId", evaluation.getMemberId());
        // The requesting member comes from App.currentUser, which must be set or this line throws.
        params.put("memberId", App.currentUser.memberId);
        ((BaseActivity)adapter.context).showLoadingDialog("");
        questionApi.getMemberQuestionIndex(params);
    }
}
