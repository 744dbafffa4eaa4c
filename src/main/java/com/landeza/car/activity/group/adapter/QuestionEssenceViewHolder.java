/*
 * Caches the five text views of one essence row so the adapter can bind without repeated
 * findViewById; it also keeps its adapter.
 */
package com.landeza.car.activity.group.adapter;

import android.widget.TextView;

class QuestionEssenceViewHolder {
    final QuestionEssenceAdapter adapter;
    TextView questionView;
    TextView essenceView;
    TextView timeView;
    TextView countView;
    TextView statusView;

    QuestionEssenceViewHolder(QuestionEssenceAdapter adapter) {
        this.adapter = adapter;
    }
}
