/*
 * Gson TypeToken subclass that keeps the generic type List<StoreMainPage> at runtime, so
 * MainSaLoadCallback can parse a JSON array into it.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.StoreMainPage;

import java.util.List;

class MainSaTypeToken extends TypeToken<List<StoreMainPage>> {

    final MainSaLoadCallback owner;

    MainSaTypeToken(MainSaLoadCallback mainSaLoadCallback) {
        owner = mainSaLoadCallback;
    }
}
