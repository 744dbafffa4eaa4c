/*
 * Gson TypeToken subclass whose generic superclass carries List<StoreMainPage> for parsing the
 * master list; owner holds the listener that created it.
 */
package com.landeza.car.activity.subscribe;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreMainPage;

import java.util.List;

class MasterListTypeToken extends TypeToken<List<StoreMainPage>> {
    final MasterListResponseListener owner;

    MasterListTypeToken(MasterListResponseListener owner) {
        this.owner = owner;
    }
}
