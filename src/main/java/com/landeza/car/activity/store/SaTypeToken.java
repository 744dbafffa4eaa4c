/*
 * Gson TypeToken subclass that keeps List<StoreMainPage> at runtime for SaLoadCallback's parse.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreMainPage;

import java.util.List;

class SaTypeToken extends TypeToken<List<StoreMainPage>> {

    final SaLoadCallback owner;

    SaTypeToken(SaLoadCallback saLoadCallback) {
        owner = saLoadCallback;
    }

}
