/*
 * Opens MaintenanceActivity for a tapped maintenance record. It passes the record's id under
 * "data" and the current car under "memberCar"; taps on section headers do nothing.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.activity.menu.MaintenanceActivity;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.GetBaoyang;
import com.landeza.car.widget.PinnedHeaderListView;

class MaintenanceItemClickListener extends PinnedHeaderListView.OnItemClickListener {
    MaintenanceItemClickListener(MiantenanceRecordActivity activity) {
        this.activity = activity;
    }

    public void onSectionClick(AdapterView adapterView, View view, int section, long id) {
    }

    public void onItemClick(AdapterView adapterView, View v, int section, int position, long id) {
        NetUtils.logPointPair(110, 3);
        // Items are addressed by section and by position within that section, as the pinned-header
        // adapter groups them. The cast requires every row item to be a GetBaoyang.Info.
        GetBaoyang.Info detailData = (GetBaoyang.Info) activity.recordListAdapter.getItem(section, position);
        Intent intent = new Intent();
        intent.setClass(activity, MaintenanceActivity.class);
        intent.putExtra("data", detailData.id);
        intent.putExtra("memberCar", activity.memberCar);
        activity.startActivity(intent);
    }

    final MiantenanceRecordActivity activity;
}
