package com.landeza.car.activity.subscribe;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreList;

import java.util.List;

/**
 * Subclassing TypeToken gives Gson the List<StoreList> element type.
 */
class StoreListType extends TypeToken<List<StoreList>> {
    final StoreListCallback parent;

    StoreListType(StoreListCallback parent) {
        this.parent = parent;
    }
}
