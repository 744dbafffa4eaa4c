/*
 * Gson type token that lets BrandModelCallback deserialise the models JSON array into a List of
 * CarBrand.
 */
package com.landeza.car.activity.model;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class BrandModelListToken extends TypeToken<List<CarBrand>> {
    final BrandModelCallback owner;

    BrandModelListToken(BrandModelCallback owner) {
        this.owner = owner;
    }
}
