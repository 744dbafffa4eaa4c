/*
 * Captures List<OilDetail> as a runtime type so Gson can parse the oil type list into it.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.OilDetail;

import java.util.List;

class AddOilNotesOilTypeToken extends TypeToken<List<OilDetail>> {

    final AddOilNotesOilTypeCallback callback;

    AddOilNotesOilTypeToken(AddOilNotesOilTypeCallback callback) {
        this.callback = callback;
    }
}
