/*
 * Click listener that RaidersListAdapter attaches to the first row's message line when a default
 * member car exists. It keeps that adapter.
 */
package com.landeza.car.activity.question.adapter;

import android.view.View;

class MemberCarClickListener implements View.OnClickListener{
    final RaidersListAdapter adapter;

    MemberCarClickListener(RaidersListAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
