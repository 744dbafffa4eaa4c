package com.landeza.car.activity.group.adapter;

import android.content.Intent;
import android.view.View;

import com.b.a.a.ag;
import com.landeza.car.R;
import com.landeza.car.api.MemberInfoApi;
import com.landeza.car.app.App;
import com.landeza.car.util.NetUtils;

/**
 * Preview images open at their own index. A tap on the author name loads that member's homepage.
 */
class HomepageClickListener implements View.OnClickListener{

    final QuestionDetailAdapter owner;
    HomepageClickListener(QuestionDetailAdapter owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            // Preview slots 1 to 6 map to indexes 0 to 5 of question.getImages().
            case R.id.ivQuestionPreview1:
                owner.previewImages(owner.question.getImages(),0);
                break;
            case R.id.ivQuestionPreview2:
                owner.previewImages(owner.question.getImages(),1);
                break;
            case R.id.ivQuestionPreview3:
                owner.previewImages(owner.question.getImages(),2);
                break;
            case R.id.ivQuestionPreview4:
                owner.previewImages(owner.question.getImages(),3);
                break;
            case R.id.ivQuestionPreview5:
                owner.previewImages(owner.question.getImages(),4);
                break;
            case R.id.ivQuestionPreview6:
                owner.previewImages(owner.question.getImages(),5);
                break;
            // targetId is the question's author and memberId is the current user, which must not
            // be null. HomepageResponseCallback2 handles the reply.
            case R.id.tvDetailAuthorName:
                NetUtils.logPoint("119-2");
                MemberInfoApi memberInfoApi = new MemberInfoApi(new HomepageResponseCallback2(HomepageClickListener.this));
                ag params = new ag();
                params.a("targetId",owner.question.getMemberId());
                params.a("memberId",App.currentUser.memberId);
                memberInfoApi.getMemberIndex(params);
                break;
        }
    }
}
