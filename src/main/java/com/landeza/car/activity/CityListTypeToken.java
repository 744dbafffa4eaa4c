/*
 * Captures the generic type List<KeyValue> so Gson can deserialize the "rows" array into KeyValue
 * objects.
 */
package com.landeza.car.activity;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class CityListTypeToken extends TypeToken<List<KeyValue>> {
    final CityListCallback owner;

    CityListTypeToken(CityListCallback cityListCallback) {
        this.owner = cityListCallback;
    }

}
