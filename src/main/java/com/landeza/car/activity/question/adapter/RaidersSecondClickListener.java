/*
 * Opens detail for raiders entry 1, read from the adapter's current list at tap time.
 */
package com.landeza.car.activity.question.adapter;

import android.view.View;

class RaidersSecondClickListener implements View.OnClickListener {
    final QuestionListAdapter adapter;

    RaidersSecondClickListener(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.openRaidersDetail(adapter.raiders.get(1));
    }
}
