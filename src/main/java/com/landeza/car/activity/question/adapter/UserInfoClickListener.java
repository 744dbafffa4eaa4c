/*
 * Handles avatar taps. It records point "117-3", then, only for the avatar view id, requests the
 * member's question index. The tapped member goes as targetId and the signed-in user as memberId,
 * and the response goes to a new UserInfoCallback.
 */
package com.landeza.car.activity.question.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

class UserInfoClickListener implements View.OnClickListener {
    final QuestionListAdapter adapter;

    final String memberId;

    UserInfoClickListener(QuestionListAdapter adapter, String memberId) {
        this.adapter = adapter;
        this.memberId = memberId;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("117-3");
        // Any other view id sends no request, though the point is still recorded.
        switch (v.getId()) {
            case R.id.iv_question_avatar:
                QuestionApi api = new QuestionApi(new UserInfoCallback(this));
                RequestParams params = new RequestParams();
                params.put("targetId", memberId);
                // Dereferences App.currentUser, so a signed-in user must exist when the avatar is
                // tapped.
                params.put("memberId", App.currentUser.memberId);
                api.getMemberQuestionIndex(params);
                break;
        }
    }
}
