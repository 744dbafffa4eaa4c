/*
 * Sends the row's MileageReportInfoData, fixed at construction, to the adapter's
 * MileageReportCallback on click. Items of type 6 are ignored, so the click does nothing for them.
 */
package com.landeza.car.activity.car.adapter;

import android.view.View;

import com.landeza.car.entitys.MileageReportInfoData;

class MileageItemClickListener implements View.OnClickListener {
    MileageItemClickListener(MileageReportAdapter mileageReportAdapter, MileageReportInfoData item) {
        this.adapter = mileageReportAdapter;
        this.item = item;
    }

    final MileageReportAdapter adapter;
    final MileageReportInfoData item;

    @Override
    public void onClick(View v) {
        if (item.type != 6) {
            adapter.listener.onMileageReportLoaded(item);
            return;
        }
    }
}
