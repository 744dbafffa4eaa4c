package com.landeza.car.activity.login;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

/**
 * Captures the List<CarBrand> generic type for Gson and holds a reference to the CarBandRActivity
 * it was built with.
 */
class CarBrandListTypeTokenForBand extends TypeToken<List<CarBrand>> {
    final CarBandRActivity activity;

    CarBrandListTypeTokenForBand(CarBandRActivity activity) {
        this.activity = activity;
    }
}
