/*
 * Captures List<CarBrand> as a runtime type for Gson, which CarModleOBrandCallback uses to parse
 * the brand dictionary.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class CarBrandListTypeToken2 extends TypeToken<List<CarBrand>> {
    final CarModleOBrandCallback callback;

    CarBrandListTypeToken2(CarModleOBrandCallback cl) {
        callback = cl;
    }
}
