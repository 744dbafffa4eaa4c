/*
 * Gson type token for List<KeyValue>; the concrete subclass keeps the generic argument readable at
 * runtime through getType().
 */
package com.landeza.car.activity.menu.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

final class KeyValueListType extends TypeToken<List<KeyValue>> {

    final ChuxianSecondListCallback callback;

    KeyValueListType(ChuxianSecondListCallback callback) {
        super();
        this.callback = callback;
    }

}
