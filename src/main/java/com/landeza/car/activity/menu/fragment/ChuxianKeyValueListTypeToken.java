/*
 * Gson type token for List<KeyValue>, created by ChuxianKeyValueCallback to parse liabilities; the
 * subclass carries the generic type Gson needs.
 */
package com.landeza.car.activity.menu.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class ChuxianKeyValueListTypeToken extends TypeToken<List<KeyValue>> {
    final ChuxianKeyValueCallback parent;

    ChuxianKeyValueListTypeToken(ChuxianKeyValueCallback parent) {
        this.parent = parent;
    }
}
