/*
 * Series callback for CarTypeActivity that opens the detail popup with the chosen series' id and
 * name; it uses only the series, which must be non-null.
 */
package com.landeza.car.activity.model;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class TypeSeriesSelectListener implements SeriesBrandCallback {
    final CarTypeActivity activity;

    TypeSeriesSelectListener(CarTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeriesBrandSelected(CarSeries carSeries, CarBrand carBrand) {
        activity.showDetailPopup(carSeries.id, carSeries.name);
    }
}
