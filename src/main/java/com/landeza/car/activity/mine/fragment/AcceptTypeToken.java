/*
 * Gson type token for List<MineMaintenan>, so the accept callback's fromJson call builds typed
 * list elements.
 */
package com.landeza.car.activity.mine.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.MineMaintenan;

import java.util.List;

class AcceptTypeToken extends TypeToken<List<MineMaintenan>> {
    final AcceptDataCallback callback;

    AcceptTypeToken(AcceptDataCallback callback) {
        this.callback = callback;
    }
}
