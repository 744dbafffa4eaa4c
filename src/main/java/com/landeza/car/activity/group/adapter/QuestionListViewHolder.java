/*
 * Caches the five text views of one question list row for QuestionListAdapter, together with a
 * reference back to that adapter.
 */
package com.landeza.car.activity.group.adapter;

import android.widget.TextView;

class QuestionListViewHolder {
    final QuestionListAdapter adapter;
    TextView questionView;
    TextView timeView;
    TextView countView;
    TextView statusView;
    TextView answerView;

    QuestionListViewHolder(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }
}
