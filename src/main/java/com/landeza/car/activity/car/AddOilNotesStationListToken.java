/*
 * Captures List<PoiItem> as a runtime type so Gson can parse a stored station list into it.
 */
package com.landeza.car.activity.car;

import com.amap.api.services.core.PoiItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddOilNotesStationListToken extends TypeToken<List<PoiItem>> {

    final AddOilNotesActivity activity;

    AddOilNotesStationListToken(AddOilNotesActivity activity) {
        this.activity = activity;
    }
}
