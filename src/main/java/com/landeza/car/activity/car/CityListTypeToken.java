/*
 * TypeToken subclass carrying List<ViolationAreas> so Gson can rebuild a typed list of areas from
 * JSON; the activity is only stored.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ViolationAreas;

import java.util.List;

class CityListTypeToken extends TypeToken<List<ViolationAreas>> {

    final ViolationAddCityActivity activity;

    CityListTypeToken(ViolationAddCityActivity activity) {
        this.activity = activity;
    }
}
