package com.landeza.car.activity.car;

import android.widget.ExpandableListView;

/**
 * 展开一组评测结果时记录点击事件
 */
class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CarActivity activity;

    GroupExpandListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        activity.trackTabClick(groupPosition);
    }
}
