/*
 * Caches the question, suggestion and user-count text views of one maintenance row, plus its
 * owning adapter.
 */
package com.landeza.car.activity.group.adapter;

import android.widget.TextView;

class QuestionMaintenanceViewHolder {
    final QuestionMaintenanceAdapter adapter;
    TextView questionView;
    TextView maintainView;
    TextView usersView;

    QuestionMaintenanceViewHolder(QuestionMaintenanceAdapter adapter) {
        this.adapter = adapter;
    }
}
