/*
 * A TypeToken subclass that captures List<KeyValue>, so RepairListCallback can have Gson build a
 * typed list of KeyValue.
 */
package com.landeza.car.activity.model;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class KeyValueListTypeToken extends TypeToken<List<KeyValue>> {
    final RepairListCallback parent;

    KeyValueListTypeToken(RepairListCallback callback) {
        this.parent = callback;
    }
}
