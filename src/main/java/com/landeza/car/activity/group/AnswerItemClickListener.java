/*
 * Handles taps on the answer list of a TroubleInfoActivity. When the signed-in user owns the
 * question, the question is not closed and no answer is adopted, the tapped answer opens
 * ChartActivity. That screen gets the question plus the answer's id, member id and name.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.app.App;
import com.landeza.car.entitys.QuestionAnswer;

class AnswerItemClickListener implements AdapterView.OnItemClickListener {
    final TroubleInfoActivity activity;

    AnswerItemClickListener ( TroubleInfoActivity troubleInfoActivity ) {
        this.activity = troubleInfoActivity;
    }

    @Override
    public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
        // The list position is shifted by one before reading the adapter, so position 3 reads
        // answer item 2. Position 0 fails the position - 1 >= 0 test and the tap does nothing.
        if (this.activity.question.getMemberId().equals(App.currentUser.memberId) && this.activity.question.getIsClosed() != 1 && this.activity.question.getIsAdoptedAnswer() != 1 && position - 1 >= 0) {
            QuestionAnswer answer = (QuestionAnswer) this.activity.answerAdapter.getItem(position - 1);
            Intent intent = new Intent(this.activity.mContext, ChartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("question", this.activity.question);
            intent.putExtras(bundle);
            intent.putExtra("answerID", answer.getId());
            intent.putExtra("answerMemberId", answer.answerMemberId);
            intent.putExtra("answerName", answer.answerName);
            App.debugMode = false;
            this.activity.startActivity(intent);
        }
    }
}
