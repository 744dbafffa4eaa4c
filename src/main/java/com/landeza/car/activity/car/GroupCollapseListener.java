package com.landeza.car.activity.car;

import android.widget.ExpandableListView;

/**
 * 收起一组评测结果时在子线程中刷新列表
 */
class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    final CarActivity activity;

    GroupCollapseListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        activity.loadInBackground();
    }
}
