package com.landeza.car.activity.subscribe;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreList;

import java.util.List;

/**
 * The subclass keeps List<StoreList> as its generic type, so Gson can build typed elements.
 */
class StoreListTypeToken extends TypeToken<List<StoreList>> {
    final StoreListResponseListener owner;

    StoreListTypeToken(StoreListResponseListener owner) {
        this.owner = owner;
    }
}
