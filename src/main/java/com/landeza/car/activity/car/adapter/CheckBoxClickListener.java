/*
 * Forwards a click on a row's surrounding area to that row's checkbox through performClick, so the
 * whole area toggles the box and fires the box's checked-change listener.
 */
package com.landeza.car.activity.car.adapter;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
    final MaintsAdapter parent;
    final MaintsHolder holder;

    CheckBoxClickListener(MaintsAdapter parent, MaintsHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.performClick();
    }
}
