/*
 * Supplies Gson with the List<Master> type; the callback field just records the creating callback.
 */
package com.landeza.car.activity.store;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.Master;

import java.util.List;

class MasterListTypeToken extends TypeToken<List<Master>> {
    final MasterListJsonCallback callback;

    MasterListTypeToken(MasterListJsonCallback masterListJsonCallback) {
        this.callback = masterListJsonCallback;
    }
}
