/*
 * Gson type token for List<KeyValue>, used by ViolateProvinceCallback to turn the rows array into
 * province entries.
 */
package com.landeza.car.activity.menu;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class ProvinceListToken2 extends TypeToken<List<KeyValue>> {
    final ViolateProvinceCallback listener;

    ProvinceListToken2(ViolateProvinceCallback listener) {
        this.listener = listener;
    }
}
