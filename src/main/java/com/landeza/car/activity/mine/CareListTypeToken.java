/*
 * Gson TypeToken that keeps List<CareList> at runtime for parsing posts. It also holds the
 * callback that creates it.
 */
package com.landeza.car.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.CareList;

import java.util.List;

class CareListTypeToken extends TypeToken<List<CareList>> {

    final CareListRequestCallback callback;

    CareListTypeToken(CareListRequestCallback p_callback) {
        callback = p_callback;
    }
}
