/*
 * Mirrors a part row's checkbox into the adapter's parts list by calling setChecked on the
 * NextPartsBean at the position fixed at construction. Only checking, not unchecking, also logs a
 * point pair through NetUtils.
 */
package com.landeza.car.activity.car.adapter;

import android.widget.CompoundButton;

import com.landeza.car.util.NetUtils;

class PartCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    PartCheckedChangeListener(PartSelectAdapter partSelectAdapter, int pos) {
        this.adapter = partSelectAdapter;
        this.position = pos;
    }

    final int position;
    final PartSelectAdapter adapter;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            NetUtils.logPointPair(112, 2);
            adapter.parts.get(position).setChecked(true);
        } else {
            adapter.parts.get(position).setChecked(false);
        }
    }
}
