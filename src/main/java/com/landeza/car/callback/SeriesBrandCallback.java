/*
 * Reports a selection as a CarSeries and a CarBrand together in one call.
 */
package com.landeza.car.callback;

import com.landeza.car.entitys.CarBrand;
import com.landeza.car.entitys.CarSeries;

public interface SeriesBrandCallback {
    /**
     * 车系类型
     */
    void onSeriesBrandSelected(CarSeries series, CarBrand carBrand);
}
