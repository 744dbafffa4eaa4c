package com.landeza.car.activity.menu.fragment;

import com.google.gson.b.a_2;
import com.landeza.car.entitys.KeyValue;

import java.util.List;

/**
 * Pins the type argument to List<KeyValue>; the callback casts the result to List.
 */
class TingcheThirdListToken extends a_2<List<KeyValue>> {
    final TingcheThirdListCallback fragment;

    TingcheThirdListToken(TingcheThirdListCallback fragment) {
        this.fragment = fragment;
    }
}
