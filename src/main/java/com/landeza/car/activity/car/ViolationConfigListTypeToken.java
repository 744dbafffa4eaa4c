/*
 * TypeToken subclass capturing List<ViolationAutoConfig>; ViolationConfigCallback passes its type
 * to Gson to read the result array into configs.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ViolationAutoConfig;

import java.util.List;

class ViolationConfigListTypeToken extends TypeToken<List<ViolationAutoConfig>> {


    final ViolationConfigCallback callback;

    ViolationConfigListTypeToken(ViolationConfigCallback callback) {
        this.callback = callback;
    }
}
