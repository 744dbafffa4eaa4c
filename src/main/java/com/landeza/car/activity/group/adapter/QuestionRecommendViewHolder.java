/*
 * Caches the seven views of one recommend row, including the tip text and status icon, together
 * with a reference to the owning QuestionRecommendAdapter.
 */
package com.landeza.car.activity.group.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class QuestionRecommendViewHolder {
    final QuestionRecommendAdapter adapter;
    TextView questionView;
    TextView recommendView;
    TextView timeView;
    TextView countView;
    ImageView iconView;
    TextView answerView;
    TextView statusView;

    QuestionRecommendViewHolder(QuestionRecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
