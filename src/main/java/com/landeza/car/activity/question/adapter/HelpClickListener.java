/*
 * Click listener that RaidersListAdapter attaches to the message line of flagged rows, keeping a
 * reference to that adapter.
 */
package com.landeza.car.activity.question.adapter;

import android.view.View;

class HelpClickListener implements View.OnClickListener{
    final RaidersListAdapter adapter;

    HelpClickListener(RaidersListAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
