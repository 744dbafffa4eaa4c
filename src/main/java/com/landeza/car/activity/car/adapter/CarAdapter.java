/*
 * Feeds an expandable list with evaluation results grouped by item. setData swaps in the whole
 * group list and notifies the view. Each group row shows the first result's catalog name and its
 * item count, and each child row shows remark, suggestion and score.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.CarData;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车评测的结果列表：每组一个评测项目（组名取第一条的 catalog.name），组内每条是一项检查结果
 */
public class CarAdapter extends BaseExpandableListAdapter {
    private Context context;
    private int type;
    /**
     * Starts empty so the counts are 0 before setData; setData keeps the caller's list itself, not
     * a copy, so the caller's later changes are seen after the next notify.
     */
    private List<List<CarData.Result>> groups = new ArrayList<List<CarData.Result>>();
    private CarData carData;

    public CarAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * A null groups would make getGroupCount throw on the next redraw.
     */
    public void setData(List<List<CarData.Result>> groups, CarData carData) {
        this.groups = groups;
        this.carData = carData;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not depend on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so every text is set again each time to avoid showing
        // another group's values.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.car_result_group_item, null);
        }
        List<CarData.Result> items = groups.get(groupPosition);
        // An empty group shows an empty name and "0项"; a group of 3 results shows its first
        // catalog name and "3项".
        CarData.Result first = items.isEmpty() ? null : items.get(0);
        ((TextView) convertView.findViewById(R.id.group_name_text)).setText(
                first != null && first.catalog != null ? first.catalog.name : "");
        ((TextView) convertView.findViewById(R.id.group_count_text)).setText(items.size() + "项");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.car_result_child_item, null);
        }
        CarData.Result item = groups.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.item_remark_text)).setText(item.remark);
        ((TextView) convertView.findViewById(R.id.item_suggestion_text)).setText(item.suggestion);
        ((TextView) convertView.findViewById(R.id.item_score_text)).setText(item.score + "分");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
