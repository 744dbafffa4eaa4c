/*
 * Reacts to a page change in MianOilActivity's pager, whose pages index activity.months. It
 * restyles the old and new items, loads the fuel records for the newly shown month and logs point
 * 209-6.
 */
package com.landeza.car.activity.car;

import com.landeza.car.util.NetUtils;
import com.landeza.car.widget.RecyclerViewPager;

class CarPageChangeListener implements RecyclerViewPager.OnPageChangedListener {
    CarPageChangeListener(MianOilActivity activity) {
        this.activity = activity;
    }

    public void OnPageChanged(int oldPosition, int newPosition) {
        activity.updateItemStyles(oldPosition, newPosition);
        // Builds the loadOilByMonth argument from the month label: each occurrence of one fixed
        // character becomes a hyphen, and another fixed character is removed.
        activity.loadOilByMonth(activity.months.get(newPosition).replaceAll("\u5E74", "-").replace("\u6708", ""));
        NetUtils.logPoint("209-6");
    }

    final MianOilActivity activity;
}
