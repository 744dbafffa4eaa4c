/*
 * Gson type token that captures List<LastOilStation>, used by StationResponseHandler to turn the
 * "result" string into typed station entries.
 */
package com.landeza.car.activity.car;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.LastOilStation;

import java.util.List;

class LastOilStationListToken extends TypeToken<List<LastOilStation>> {
    final StationResponseHandler handler;

    LastOilStationListToken(StationResponseHandler handler) {
        this.handler = handler;
    }
}
