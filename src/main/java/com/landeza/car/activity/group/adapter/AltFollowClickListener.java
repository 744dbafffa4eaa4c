/*
 * Handles a tap on a row's avatar by asking QuestionApi for the tapped member's question index.
 * The reply goes to an IndexResponseHandler built around this listener, so its owner and targetId
 * stay reachable from there.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.landeza.car.R;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

class AltFollowClickListener implements View.OnClickListener {
    final String targetId;
    final QuestionAdapter owner;

    AltFollowClickListener(QuestionAdapter owner, String targetId) {
        this.owner = owner;
        this.targetId = targetId;
    }

    @Override
    public void onClick(View v) {
        // Logged before the id check, so every click is counted, even one on a view that is not
        // the avatar.
        NetUtils.logPoint("117-3");
        if (v.getId() == R.id.avatar) {
            QuestionApi questionApi = new QuestionApi(new IndexResponseHandler(this));
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("targetId", targetId);
            params.put("memberId", App.currentUser.memberId);
            questionApi.getMemberQuestionIndex(params);
        }
    }
}
