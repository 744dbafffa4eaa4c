/*
 * Captures List<StoreMainPage> as a runtime type so that Gson in StoreListCallback can decode the
 * store list.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreMainPage;

import java.util.List;

class StoreMainPageListTypeToken extends TypeToken<List<StoreMainPage>> {
    final StoreListCallback owner;

    StoreMainPageListTypeToken(StoreListCallback owner) {
        this.owner = owner;
    }
}
