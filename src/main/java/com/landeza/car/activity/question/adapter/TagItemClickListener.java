/*
 * Forwards a click anywhere on a tag row to its checkbox, so the box toggles and
 * TagCheckChangeListener runs just as for a direct tap.
 */
package com.landeza.car.activity.question.adapter;

import android.view.View;

class TagItemClickListener implements View.OnClickListener{
    final TagAdapter adapter;
    final TagViewHolder holder;

    TagItemClickListener(TagAdapter adapter, TagViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
                holder.checkBox.performClick();
    }
}
