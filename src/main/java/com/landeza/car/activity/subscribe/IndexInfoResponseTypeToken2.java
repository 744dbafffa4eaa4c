/*
 * Gson type token for a Response wrapping IndexInfo; it also keeps the IndexInfoCallback it was
 * built with, which nothing here reads.
 */
package com.landeza.car.activity.subscribe;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.IndexInfo;
import com.landeza.car.entitys.Response;

// Captures the generic response type for deserialization.
class IndexInfoResponseTypeToken2 extends TypeToken<Response<IndexInfo>>
{

    final IndexInfoCallback callback;

    IndexInfoResponseTypeToken2(IndexInfoCallback indexInfoCallback)
    {
        callback = indexInfoCallback;
    }
}
