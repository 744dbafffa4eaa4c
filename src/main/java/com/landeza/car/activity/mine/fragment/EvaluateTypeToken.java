/*
 * Gson type token for List<MineMaintenan>, so the evaluate callback's fromJson call builds typed
 * list elements.
 */
package com.landeza.car.activity.mine.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MineMaintenan;

import java.util.List;

class EvaluateTypeToken extends TypeToken<List<MineMaintenan>> {
    final EvaluateDataCallback callback;

    EvaluateTypeToken(EvaluateDataCallback callback) {
        this.callback = callback;
    }
}
