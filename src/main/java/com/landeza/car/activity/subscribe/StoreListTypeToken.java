package com.landeza.car.activity.subscribe;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreList;

import java.util.List;

// Captures the generic store list type for deserialization.
class StoreListTypeToken extends TypeToken<List<StoreList>>
{

    /**
     * Holds the creating callback (or listener); this class never reads it.
     */
    final StoreListCallback callback;
    final StoreListResponseListener owner;

    StoreListTypeToken(StoreListCallback storeListCallback)
    {
        callback = storeListCallback;
        owner = null;
    }

    StoreListTypeToken(StoreListResponseListener owner)
    {
        callback = null;
        this.owner = owner;
    }
}
