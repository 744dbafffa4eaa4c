/*
 * Opens RecordMaintainceActivity from the adapter's context, with extra type 2 and the adapter's
 * memberCar, then calls the adapter's listener with null. MileageReportAdapter attaches it to the
 * action button on prediction rows.
 */
package com.landeza.car.activity.car.adapter;

import android.content.Intent;
import android.view.View;

import com.landeza.car.activity.car.RecordMaintainceActivity;

class RecordMaintainceClickListener implements View.OnClickListener {
    RecordMaintainceClickListener(MileageReportAdapter mileageReportAdapter) {
        this.adapter = mileageReportAdapter;
    }

    final MileageReportAdapter adapter;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, RecordMaintainceActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("memberCar", adapter.memberCar);
        adapter.context.startActivity(intent);
        adapter.listener.onMileageReportLoaded(null);
    }
}
