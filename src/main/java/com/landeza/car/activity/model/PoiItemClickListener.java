/*
 * Handles a tap on a search result. The chosen PoiItem is broadcast to whichever picker screen is
 * open, and that screen is finished. The keyboard is then hidden and this popup closes.
 */
package com.landeza.car.activity.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;
import com.landeza.car.activity.car.OilStationActivity;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.NetUtils;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final SearchAddPopup activity;

    PoiItemClickListener(SearchAddPopup activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetUtils.logPoint("213-2");

        // The adapter position maps directly to the item, and the cast requires the adapter to
        // hold PoiItem objects.
        activity.selectedPoi = (PoiItem) activity.resultAdapter.getItem(position);
        // Presence is checked through the static instance field, so this broadcast goes out only
        // while that screen exists. Both this branch and the oil branch can run on a single tap.
        if (SosAddChooseActivity.instance != null) {
            SosAddChooseActivity.instance.finish();
            Intent intent = new Intent();
            intent.setAction("com.landeza.car.activity.model.sos");
            Bundle bundle = new Bundle();
            // The key "data" matches what SosPoiReceiver reads with getParcelableExtra.
            bundle.putParcelable("data", activity.selectedPoi);
            intent.putExtras(bundle);
            activity.sendBroadcast(intent);
        }
        if (OilStationActivity.instance != null) {
            OilStationActivity.instance.finish();
            Intent intent = new Intent();
            intent.setAction("com.landeza.car.activity.model.oil");
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", activity.selectedPoi);
            intent.putExtras(bundle);
            activity.sendBroadcast(intent);
        }
        DialogFactory.hideKeyboard(activity);
        activity.finish();
    }
}
