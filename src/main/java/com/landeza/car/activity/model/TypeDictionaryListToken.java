/*
 * Gson type token that TypeDictionaryCallback uses to parse the dictionaries array as a List of
 * CarBrand.
 */
package com.landeza.car.activity.model;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class TypeDictionaryListToken extends TypeToken<List<CarBrand>> {
    final TypeDictionaryCallback owner;

    TypeDictionaryListToken(TypeDictionaryCallback owner) {
        this.owner = owner;
    }
}
