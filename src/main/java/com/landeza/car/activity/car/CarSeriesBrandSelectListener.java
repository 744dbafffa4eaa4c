/*
 * Bound to one category id, it answers a series/brand choice by asking CarModleOActivity to update
 * the car model with that category and the chosen brand's id; the series argument is ignored.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class CarSeriesBrandSelectListener implements SeriesBrandCallback {
    final CarModleOActivity activity;
    final String categoryId;

    CarSeriesBrandSelectListener(CarModleOActivity activity, String categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void onSeriesBrandSelected(CarSeries series, CarBrand brand) {
        activity.updateCarModel(categoryId, brand.id);
    }
}
