/*
 * Returns the tapped gas station to the caller. The selected PoiItem is stored on the activity,
 * put into a Bundle as a Parcelable under "data", and set as the result. The static instance is
 * then cleared and the activity finishes.
 */
package com.landeza.car.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.util.NetUtils;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final OilStationActivity activity;

    PoiItemClickListener(OilStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetUtils.logPoint("213-2");
        activity.selectedPoi = (PoiItem) activity.stationAdapter.getItem(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", activity.selectedPoi);
        intent.putExtras(bundle);
        // The result code is 200, not RESULT_OK, so the caller has to test for 200.
        activity.setResult(200, intent);
        OilStationActivity.instance = null;
        activity.mSp.edit();
        activity.finish();
    }
}
