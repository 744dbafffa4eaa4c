/*
 * TypeToken subclass that captures List<ViolationAreas> so Gson can rebuild a typed list of areas;
 * the activity is only stored.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ViolationAreas;

import java.util.List;

class AreaListTypeToken extends TypeToken<List<ViolationAreas>> {

    final ViolationAddCityActivity activity;

    AreaListTypeToken(ViolationAddCityActivity activity) {
        this.activity = activity;
    }
}
