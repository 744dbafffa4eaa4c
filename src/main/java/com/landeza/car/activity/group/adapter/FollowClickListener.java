/*
 * Handles a tap on a community question avatar by requesting the tapped member's question index.
 * The reply goes to a HomepageResponseCallback, which uses this listener's owner adapter.
 */
package com.landeza.car.activity.group.adapter;

import android.view.View;

import com.landeza.car.R;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

class FollowClickListener implements View.OnClickListener {
    final CommunityQuestionAdapter owner;
    final String targetId;

    FollowClickListener(CommunityQuestionAdapter commentAdapter, String memberId) {
        this.owner = commentAdapter;
        this.targetId = memberId;
    }

    @Override
    public void onClick(View v) {
        NetUtils.logPoint("117-3");
        // Only the avatar id sends the request, pairing the tapped member as targetId with the
        // signed-in user's memberId.
        if (v.getId() == R.id.avatar) {
            QuestionApi questionApi = new QuestionApi(new HomepageResponseCallback(this));
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("targetId", targetId);
            params.put("memberId", App.currentUser.memberId);
            questionApi.getMemberQuestionIndex(params);
        }
    }
}
