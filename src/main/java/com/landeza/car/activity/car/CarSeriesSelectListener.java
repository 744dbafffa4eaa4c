/*
 * On a series choice, opens CarModleOActivity's model popup for that series' id and name; the
 * brand argument is ignored.
 */
package com.landeza.car.activity.car;

import com.landeza.car.callback.SeriesBrandCallback;
import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

class CarSeriesSelectListener implements SeriesBrandCallback {
    final CarModleOActivity activity;

    CarSeriesSelectListener(CarModleOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeriesBrandSelected(CarSeries series, CarBrand brand) {
        activity.showModelPopup(series.id, series.name);
    }
}
