/*
 * Gson type token that captures List<PoiItem> for OilStationActivity to deserialize lists of
 * points of interest.
 */
package com.landeza.car.activity.car;

import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PoiItemListToken extends TypeToken<List<PoiItem>> {
    final OilStationActivity activity;

    PoiItemListToken(OilStationActivity activity) {
        this.activity = activity;
    }
}
