/*
 * Subclassing TypeToken lets Gson see the generic List<KeyValue> type at runtime, which List.class
 * alone would lose.
 */
package com.landeza.car.activity.menu.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class TingcheThirdListToken extends TypeToken<List<KeyValue>> {
    final TingcheThirdListCallback fragment;

    TingcheThirdListToken(TingcheThirdListCallback fragment) {
        this.fragment = fragment;
    }
}
