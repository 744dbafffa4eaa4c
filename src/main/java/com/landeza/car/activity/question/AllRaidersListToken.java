/*
 * Captures the generic type List<AllRaiders> so Gson can deserialize a JSON array into that list
 * type.
 */
package com.landeza.car.activity.question;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.AllRaiders;

import java.util.List;

class AllRaidersListToken extends TypeToken<List<AllRaiders>> {
    final AllRaidersLoadCallback callback;

    AllRaidersListToken(AllRaidersLoadCallback callback) {
        this.callback = callback;
    }
}
