/*
 * Captures the List<CarBrand> generic type so Gson can deserialize the brand list parsed by
 * CarBrandListCallback.
 */
package com.landeza.car.activity.login;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class CarBrandListTypeToken extends TypeToken<List<CarBrand>> {
    final CarBrandListCallback parent;

    CarBrandListTypeToken(CarBrandListCallback parent) {
        this.parent = parent;
    }
}
