/*
 * Checked-change listener bound to one row position: calls NetUtils.logPoint, then writes the new
 * state onto that row's bean, which buildMaints reads later. It does not redraw the list.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.CompoundButton;

import com.landeza.car.util.NetUtils;

class PartCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MaintsAdapter parent;
    final int position;

    PartCheckListener(MaintsAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NetUtils.logPoint("214-4");
        parent.items.get(position).setChecked(isChecked);
    }
}
