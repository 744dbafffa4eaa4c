/*
 * Gson type token that captures the generic Response<IndexInfo> type, so the body keeps its type
 * argument when it is parsed.
 */
package com.landeza.car.activity.subscribe;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;

class IndexInfoResponseType extends TypeToken<Response<IndexInfo>> {
    final IndexInfoCallback2 parent;

    IndexInfoResponseType(IndexInfoCallback2 parent) {
        this.parent = parent;
    }
}
