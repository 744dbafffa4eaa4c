/*
 * Opens detail for raiders entry 0, read from the adapter's current list at tap time.
 */
package com.landeza.car.activity.question.adapter;

import android.view.View;

class RaidersFirstClickListener implements View.OnClickListener {
    final QuestionListAdapter adapter;

    RaidersFirstClickListener(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.openRaidersDetail(adapter.raiders.get(0));
    }
}
