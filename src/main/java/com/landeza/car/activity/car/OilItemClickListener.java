/*
 * Opens ShowOilItemDetailActivity for the tapped fuel record. It passes the record under
 * "oildetail" and the car under "memberCar", then logs point 209-5.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MainOilListData;

class OilItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    OilItemClickListener(MianOilActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MainOilListData itemDetail = (MainOilListData) activity.oilRecordAdapter.getItem(position);
        Intent intent = new Intent(activity.context, ShowOilItemDetailActivity.class);
        intent.putExtra("oildetail", itemDetail);
        intent.putExtra("memberCar", activity.memberCar);
        // Started for a result, so when the detail screen finishes, the activity's
        // onActivityResult receives request code 200.
        activity.startActivityForResult(intent, 200);
        NetUtils.logPoint("209-5");
    }

    final MianOilActivity activity;
}
