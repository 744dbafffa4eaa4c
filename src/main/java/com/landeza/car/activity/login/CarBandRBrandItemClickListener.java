/*
 * Turns a tap on a row of the activity's brand list into a request to show the series popup for
 * the tapped brand.
 */
package com.landeza.car.activity.login;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.entitys.CarBrand;
import com.landeza.car.util.NetUtils;

class CarBandRBrandItemClickListener implements AdapterView.OnItemClickListener {
    final CarBandRActivity activity;

    CarBandRBrandItemClickListener(CarBandRActivity carBandRActivity) {
        this.activity = carBandRActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NetUtils.logPoint("193-2");
        // The adapter's items are cast to CarBrand, so any other item type throws
        // ClassCastException here.
        this.activity.showSeriesPopup(((CarBrand) this.activity.brandAdapter.getItem(position)).id);
    }
}
