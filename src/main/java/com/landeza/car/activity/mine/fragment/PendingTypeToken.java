/*
 * Gson type token for List<ReservationInfo>, so the pending callback's fromJson call builds typed
 * reservation elements.
 */
package com.landeza.car.activity.mine.fragment;

import com.google.gson.reflect.TypeToken;
import com.landeza.car.entitys.ReservationInfo;

import java.util.List;

class PendingTypeToken extends TypeToken<List<ReservationInfo>> {
    final PendingDataCallback callback;

    PendingTypeToken(PendingDataCallback callback) {
        this.callback = callback;
    }
}
