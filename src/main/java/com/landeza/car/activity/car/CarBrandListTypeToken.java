/*
 * Subclassing TypeToken keeps the List<CarBrand> type argument at runtime, so DictionaryCallback
 * can have Gson parse a brand list.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CarBrand;

import java.util.List;

class CarBrandListTypeToken extends TypeToken<List<CarBrand>> {
    final DictionaryCallback callback;

    CarBrandListTypeToken(DictionaryCallback callback) {
        this.callback = callback;
    }
}
