/*
 * Gson type token that captures List<CarBrand>, so ModelListCallback can deserialize the "models"
 * array into typed elements.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class CarBrandListToken2 extends TypeToken<List<CarBrand>> {
    final ModelListCallback callback;

    CarBrandListToken2(ModelListCallback callback) {
        this.callback = callback;
    }
}
