/*
 * Gson type token for List<CarBrand>. CarBandDictionaryCallback uses it to read the "dictionaries"
 * array into typed brands.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class CarBrandListTypeToken extends TypeToken<List<CarBrand>> {

    private final CarBandDictionaryCallback owner;

    CarBrandListTypeToken(CarBandDictionaryCallback owner) {
        this.owner = owner;
    }
}
