/*
 * Opens the detail screen for the adapter's first question. It puts the Question in a bundle as a
 * serializable extra under "question" and starts the activity from the adapter's context.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landeza.car.activity.group.TroubleInfoActivity;

class FirstQuestionClickListener implements View.OnClickListener {
    final QuestionListAdapter adapter;

    FirstQuestionClickListener(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A null or empty list, or a null first entry, makes the tap do nothing. The list is read
        // at tap time, not at bind time.
        if (adapter.questions != null && adapter.questions.size() > 0 && adapter.questions.get(0) != null ) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("question", adapter.questions.get(0));

            Intent intent = new Intent(adapter.context, TroubleInfoActivity.class);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
