/*
 * Lets a tap anywhere on a part row toggle its checkbox. performClick fires the checkbox's own
 * checked-change listener.
 */
package com.landeza.car.activity.car.adapter;

import android.view.View;

class PartRowClickListener implements View.OnClickListener {
    PartRowClickListener(PartSelectAdapter partSelectAdapter, PartViewHolder viewHolder) {
        this.adapter = partSelectAdapter;
        this.holder = viewHolder;
    }

    final PartViewHolder holder;
    final PartSelectAdapter adapter;

    @Override
    public void onClick(View v) {
        holder.checkBox.performClick();
    }
}
