/*
 * Click handler for an evaluation entry. It asks the server for the profile index of the
 * evaluation's author and passes the reply to a MemberInfoCallback, which opens the matching
 * homepage.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Evaluation;

class MemberClickListener implements View.OnClickListener {
    final EvaluationAdapter adapter;
    final Evaluation evaluation;

    MemberClickListener(final EvaluationAdapter adapter,
            final Evaluation evaluation) {
        this.adapter = adapter;
        this.evaluation = evaluation;
    }

    @Override
    public final void onClick(final View v) {
        final QuestionApi api = new QuestionApi(new MemberInfoCallback(this));

        final RequestParams params = new RequestParams();
        // targetId is the member whose homepage is wanted, and memberId is the signed-in viewer,
        // so App.currentUser must be set before any click.
        params.put("targetId", evaluation.getMemberId());
        params.put("memberId", App.currentUser.memberId);

        api.getMemberQuestionIndex(params);
    }
}
