/*
 * Gson type token for List<KeyValue>, used by ViolateCityCallback to turn the rows array into city
 * entries.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class CityListToken2 extends TypeToken<List<KeyValue>> {
    final ViolateCityCallback listener;

    CityListToken2(ViolateCityCallback listener) {
        this.listener = listener;
    }
}
