package com.landeza.car.activity.subscribe;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreList;

import java.util.List;

// Captures the generic store list type for deserialization.
class StoreListTypeToken extends TypeToken<List<StoreList>>
{

    /**
     * Holds the creating callback; this class never reads it.
     */
    final StoreListCallback callback;

    StoreListTypeToken(StoreListCallback storeListCallback)
    {
        callback = storeListCallback;
    }
}
