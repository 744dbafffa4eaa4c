/*
 * Subclassing TypeToken lets Gson see the generic List<KeyValue> type at runtime, which List.class
 * alone would lose.
 */
package com.landeza.car.activity.menu.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

class WeizhangThirdListToken extends TypeToken<List<KeyValue>> {
    final WeizhangThirdListCallback fragment;

    WeizhangThirdListToken(WeizhangThirdListCallback fragment) {
        this.fragment = fragment;
    }
}
