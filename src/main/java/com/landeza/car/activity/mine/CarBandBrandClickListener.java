/*
 * Opens the series popup for the brand tapped in the brand list. The position is looked up
 * directly in brandAdapter, so the adapter's items must line up with the list view's positions. A
 * log point is recorded before the popup opens.
 */
package com.landeza.car.activity.mine;

import android.view.View;
import android.widget.AdapterView;

import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.CarBrand;

class CarBandBrandClickListener implements AdapterView.OnItemClickListener {

    private final CarBandPActivity activity;

    CarBandBrandClickListener(CarBandPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NetUtils.logPoint("158-2");
        CarBrand carBrand = (CarBrand) activity.brandAdapter.getItem(position);
        activity.showSeriesPopup(carBrand.id);
    }
}
