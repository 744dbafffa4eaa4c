/*
 * Dispatches clicks on a question's header views by view id, so one instance can serve all of
 * them. Image taps call the adapter's showDialog with the question's full image list and a fixed
 * start index; an author-avatar tap requests the member index, and HomepageResponseCallback2
 * handles the reply.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.api.QuestionApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

/**
 * Preview images open at their own index. A tap on the author avatar loads that member's homepage.
 */
class HomepageClickListener implements View.OnClickListener{

    final QuestionDetailAdapter owner;
    HomepageClickListener(QuestionDetailAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Ids not listed fall through and do nothing.
        switch (view.getId()){
            case R.id.iv1:
                // Indices run 0 to 5 for iv1 through iv6, so tapping iv3 passes index 2 with the
                // whole list.
                owner.showDialog(owner.question.getImages(),0);
                break;
            case R.id.iv2:
                owner.showDialog(owner.question.getImages(),1);
                break;
            case R.id.iv3:
                owner.showDialog(owner.question.getImages(),2);
                break;
            case R.id.iv4:
                owner.showDialog(owner.question.getImages(),3);
                break;
            case R.id.iv5:
                owner.showDialog(owner.question.getImages(),4);
                break;
            case R.id.iv6:
                owner.showDialog(owner.question.getImages(),5);
                break;
            // Unlike AvatarClickListener, this path shows no loading dialog while the request
            // runs.
            case R.id.iv:
                NetUtils.logPoint("119-2");
                QuestionApi questionApi = new QuestionApi(new HomepageResponseCallback2(HomepageClickListener.this));
                RequestParams params = new RequestParams();
                params.put("targetId",owner.question.getMemberId());
                // Requires App.currentUser to be non-null.
                params.put("memberId",App.currentUser.memberId);
                questionApi.getMemberQuestionIndex(params);
                break;
        }
    }
}
