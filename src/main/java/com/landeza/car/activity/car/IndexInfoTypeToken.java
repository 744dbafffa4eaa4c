/*
 * Gson type token whose subclass keeps the full generic type Response<IndexInfo>, which
 * IndexInfoCallback passes to fromJson through getType().
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;

class IndexInfoTypeToken extends TypeToken<Response<IndexInfo>> {
    final IndexInfoCallback callback;

    IndexInfoTypeToken(IndexInfoCallback paramIndexInfoCallback) {
        this.callback = paramIndexInfoCallback;
    }
}
