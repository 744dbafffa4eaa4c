/*
 * Receives the series and brand picked in AddCarCompleteActivity's car popup. It records point
 * 158-4 through NetUtils.logPoint, stores the brand's id as the activity's modelId and dismisses
 * the popup.
 */
package com.landeza.car.activity.mine;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;
import com.landeza.car.util.NetUtils;

class CarBrandSelectListener implements SeriesBrandCallback {
    final AddCarCompleteActivity activity;

    CarBrandSelectListener(AddCarCompleteActivity a) {
        activity = a;
    }

    @Override
    public void onSeriesBrandSelected(CarSeries series, final CarBrand brand) {
        NetUtils.logPoint("158-4");
        // A null brand throws here, before the popup is dismissed.
        activity.modelId = brand.id;
        activity.carPopup.dismiss();
    }
}
