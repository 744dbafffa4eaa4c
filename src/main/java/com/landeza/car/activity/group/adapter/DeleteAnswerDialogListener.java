/*
 * Handles the delete-answer confirmation dialog, where the left choice is the one that acts: it
 * sends a delete request for this answer as the signed-in member, and DeleteAnswerCallback handles
 * the reply; the right choice does nothing.
 */
package com.landeza.car.activity.group.adapter;

import com.loopj.android.http.RequestParams;
import com.landeza.car.api.QuestionApi2;
import com.landeza.car.app.App;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.util.DialogChoiceCallback;

class DeleteAnswerDialogListener implements DialogChoiceCallback
{
    final QuestionDetailAdapter owner;
    final QuestionAnswer answer;

    DeleteAnswerDialogListener(QuestionDetailAdapter owner,QuestionAnswer answer)
    {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public boolean onRightChoice() {
        return false;
    }

    @Override
    public boolean onLeftChoice() {
        RequestParams params = new RequestParams();
        // Requires App.currentUser to be non-null.
        params.put("memberId", App.currentUser.memberId);
        params.put("answerId", answer.getId());
        QuestionApi2 api = new QuestionApi2(new DeleteAnswerCallback(this));
        api.deleteAnswer(params);
        return false;
    }

}
