package com.landeza.car.activity.question.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.landeza.car.activity.group.TroubleInfoActivity;

/**
 * Opens the question at the position captured when the row was bound. The Question is
 * Serializable, so it goes into the bundle as it is.
 */
class QuestionClickListener implements View.OnClickListener {
    final QuestionListAdapter adapter;

    final int position;

    QuestionClickListener(QuestionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.questions != null && adapter.questions.size() > 0 && adapter.questions.get(position) != null ) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("question", adapter.questions.get(position));

            Intent intent = new Intent(adapter.context, TroubleInfoActivity.class);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
