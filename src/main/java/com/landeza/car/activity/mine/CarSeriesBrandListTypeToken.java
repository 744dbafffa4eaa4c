/*
 * Gson type token for List<CarBrand>. CarSeriesDictionaryCallback uses it so that the
 * "dictionaries" array is read as CarBrand objects.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class CarSeriesBrandListTypeToken extends TypeToken<List<CarBrand>> {

    private final CarSeriesDictionaryCallback owner;

    CarSeriesBrandListTypeToken(CarSeriesDictionaryCallback owner) {
        this.owner = owner;
    }
}
