/*
 * Gson TypeToken subclass that keeps the generic type List<CarSeries> at runtime, so Gson creates
 * CarSeries elements. It also holds the request callback that creates it.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarSeries;

import java.util.List;

class CarSeriesListTypeToken extends TypeToken<List<CarSeries>> {
    final CarSeriesRequestCallback callback;

    CarSeriesListTypeToken(CarSeriesRequestCallback p_callback) {
        callback = p_callback;
    }
}
