/*
 * Records point "233-1" through NetUtils.logPoint and opens the raiders list screen with no
 * extras. The adapter binds it to the fourth slot.
 */
package com.landeza.car.activity.question.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.question.RaidersItemListActivity;
import com.landeza.car.util.NetUtils;

class RaidersClickListener implements View.OnClickListener {
    final QuestionListAdapter adapter;

    RaidersClickListener(QuestionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NetUtils.logPoint("233-1");
        Intent intent = new Intent(adapter.context, RaidersItemListActivity.class);
        adapter.context.startActivity(intent);
    }
}
