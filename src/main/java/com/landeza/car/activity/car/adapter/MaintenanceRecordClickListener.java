/*
 * Click handler that logs the event tag "177-2" through NetUtils and then opens
 * MiantenanceRecordActivity, using the owning MileageReportAdapter's context both to build and to
 * start the intent.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.car.MiantenanceRecordActivity;
import com.landeza.car.util.NetUtils;

class MaintenanceRecordClickListener implements View.OnClickListener {
  final MileageReportAdapter adapter;

  MaintenanceRecordClickListener(MileageReportAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onClick(View v) {
    NetUtils.logPoint("177-2");
    Intent intent=new Intent(adapter.context, MiantenanceRecordActivity.class);
    adapter.context.startActivity(intent);
  }
}
