package com.landeza.car.activity.car;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class CarSeriesSelectListener implements SeriesBrandCallback {
    final CarModleOActivity activity;

    CarSeriesSelectListener(CarModleOActivity carmodleoactivity) {
        activity = carmodleoactivity;
    }

    /**
     * Uses only the series id and name. The brand argument is ignored here.
     */
    @Override
    public void onSeriesBrandSelected(CarSeries carseries, CarBrand carbrand) {
        activity.showModelPopup(carseries.id, carseries.name);
    }
}
